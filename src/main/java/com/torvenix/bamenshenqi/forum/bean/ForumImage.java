/*
 * Holds one forum post image as parsed data and exposes it through GoodsImagePattern, giving the
 * gallery b_img_url and the raw color string, while getColor turns a color string into an opaque
 * ARGB int.
 */
package com.torvenix.bamenshenqi.forum.bean;

import android.text.TextUtils;

import app.common.widget.gallery.pattern.GoodsImagePattern;

import java.io.Serializable;

public class ForumImage implements Serializable, GoodsImagePattern {

    public String id;

    public String color;

    public String width;

    public String height;

    public String b_img_url;

    public String medium_url;

    /**
     * 图片原始尺寸
     */
    public String original_url;


    public int show_order;

    public String b_type;
    public String original_format;
    public String post_list_flag;

    public String b_foreign_id;

    /**
     * Sets color to a fixed literal and then parses it. With a 0x prefix the rest is read as hex,
     * otherwise as decimal, and in both cases the top byte is forced to 0xff; for example 0x000010
     * gives 0xff000010. Returns -1 when parsing fails or the decimal string is empty.
     */
    public int getColor() {
        //TODO  模拟数据
        color = "0x684e74";
        String str = "0x684e74";
        int result = -1;
        if (str.toLowerCase().startsWith("0x")){
            try {
                result = 0xff000000 | Integer.parseInt(color.substring(2), 16);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else {
            try {
                if (!TextUtils.isEmpty(color)){
                    result = 0xff000000 | Integer.parseInt(color);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    @Override
    public String getImage_url() {
        return b_img_url;
    }

    @Override
    public String getPatterColor() {
        return color;
    }
}
