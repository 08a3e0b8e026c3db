/*
 * Fills a shared static table of face keys to drawable resource IDs once, when the class is first
 * loaded, and callers read it through the public field. Every entry points to the same drawable.
 */
package account.local;

import androidx.collection.ArrayMap;

import com.torvenix.bamenshenqi.basecommons.R;

/**
 * 默认头像
 */
public class FaceResources {
    /**
     * The keys are "face1" to "face50" and "face62" to "face100", 89 entries in all. ArrayMap.get
     * returns null for any key not in that set, such as "face55", so callers need their own
     * fallback. The field is public, static and not final, so any code can replace or change the
     * shared map.
     */
    public static ArrayMap<String, Integer> FACE_RESOURCES;

    static {
        // Filled in the static initializer, so the map is complete before any code can read the
        // field.
        FACE_RESOURCES  = new ArrayMap<>();
        FACE_RESOURCES.put("face1", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face2", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face3", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face4", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face5", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face6", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face7", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face8", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face9", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face10", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face11", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face12", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face13", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face14", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face15", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face16", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face17", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face18", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face19", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face20", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face21", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face22", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face23", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face24", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face25", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face26", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face27", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face28", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face29", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face30", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face31", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face32", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face33", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face34", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face35", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face36", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face37", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face38", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face39", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face40", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face41", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face42", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face43", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face44", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face45", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face46", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face47", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face48", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face49", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face50", R.drawable.__picker_ic_broken_image_black_48dp);
        // The numbering jumps from 50 to 62 here, so face51 to face61 have no entry.
        FACE_RESOURCES.put("face62", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face63", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face64", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face65", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face66", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face67", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face68", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face69", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face70", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face71", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face72", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face73", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face74", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face75", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face76", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face77", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face78", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face79", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face80", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face81", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face82", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face83", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face84", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face85", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face86", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face87", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face88", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face89", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face90", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face91", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face92", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face93", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face94", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face95", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face96", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face97", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face98", R.drawable.__picker_ic_broken_image_black_48dp);
        FACE_RESOURCES.put("face99", R.drawable.__picker_ic_broken_image_black_48dp);
        // Last entry. Adding a face means adding another put with the same pattern.
        FACE_RESOURCES.put("face100", R.drawable.__picker_ic_broken_image_black_48dp);

    }
}
