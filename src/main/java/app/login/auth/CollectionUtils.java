/*
 * Static helpers that build, join, group, map, slice and sample Java collections. Most create a
 * fresh HashMap sized by DEFAULT_CAPACITY or an ArrayList and return it, while fillMapByKey,
 * collectValues and mapInto fill a collection the caller passes in. The small functional
 * interfaces let callers supply lambdas for keying, filling and transforming. toMap, fillMapByKey,
 * groupByKey and mapInto tolerate null or empty input. joinByKey, collectValues, sliceList,
 * paginate, randomSample and forEachMapped use their lists without a null check.
 */
package app.login.auth;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

public class CollectionUtils {

    // 默认初始容量
    public static final int DEFAULT_CAPACITY = 16;
    /**
     * 把传入的数组转换成Map集合
     * paramArray  必须是二维数组 例如 new String [] ["1","成功"]{["2","失败"]}
     */
    public static <K, V> Map<K, V> toMap(Object[]... paramArray) {
        // A null or zero-length argument still yields an empty, mutable map, never null.
        if (paramArray == null || paramArray.length <= 0) {
            return new HashMap<>(DEFAULT_CAPACITY);
        }
        Map<K, V> map = new HashMap<>(paramArray.length);

        for (int i = 0; i < paramArray.length; i++) {
            Object[] objects = paramArray[i];
            // Rows that do not hold exactly two elements are skipped; given {"1","ok"} and {"2"},
            // only key "1" is stored, and a repeated key keeps the last row's value.
            if (objects.length != 2) {
                continue;
            }
            // These casts are unchecked, so a wrong key or value type only fails later, where the
            // caller reads the entries.
            map.put((K) objects[0], (V) objects[1]);
        }

        return map;
    }


    @FunctionalInterface
    public interface MapFiller<K, V> {
        void fill(Map<K, V> map, V item);
    }

    /**
     * mapFiller first indexes every value into a map, then each key is looked up in keys order;
     * keys with no entry are dropped. With keys [3,1,2] and values indexed by ids 1 and 3, the
     * result is [item3, item1].
     */
    public static <K, V> List<V> joinByKey(List<K> keys,
                                     List<V> values,
                                     MapFiller<K, V> mapFiller) {
        Map<K, V> map = new HashMap<>(DEFAULT_CAPACITY);
        for (V item : values) {
            mapFiller.fill(map, item);
        }
        List<V> result = new ArrayList<>();

        for (K key : keys) {
            V value = map.get(key);
            if (value == null) {
                continue;
            }
            result.add(value);
        }
        return result;
    }

    @FunctionalInterface
    public interface KeyExtractor<K, V> {
        K extractKey(V v);
    }

    /**
     * Values sharing an extracted key overwrite one another, so the last one wins; map must be
     * non-null whenever values is non-empty.
     */
    public static <K, V> void fillMapByKey(List<V> values, KeyExtractor<K, V> keyExtractor, Map<K, V> map) {
        if (values == null || values.isEmpty()) {
            return;
        }
        for (V value : values) {
            map.put(keyExtractor.extractKey(value), value);
        }
    }

    public static <K, V> Map<K, V> toMapByKey(List<V> values, KeyExtractor<K, V> keyExtractor) {
        Map<K, V> map = new HashMap<>(DEFAULT_CAPACITY);
        fillMapByKey(values, keyExtractor, map);
        return map;
    }

    // 按 key 分组, 相同 key 的元素放进同一个 List
    public static <K, V> Map<K, List<V>> groupByKey(List<V> values, KeyExtractor<K, V> keyExtractor) {
        Map<K, List<V>> map = new HashMap<>(DEFAULT_CAPACITY);
        if (values == null || values.isEmpty()) {
            return map;
        }
        for (V value : values) {
            K key = keyExtractor.extractKey(value);
            // The first value for a key creates its list and later ones append, so each group
            // keeps input order.
            if (map.containsKey(key)) {
                map.get(key).add(value);
                continue;
            }
            List<V> group = new ArrayList<>();
            group.add(value);
            map.put(key, group);
        }
        return map;
    }

    public static <K, V> void collectValues(Map<K, V> map, List<K> keys, List<V> values) {
        collectValues(map, keys, values, null);
    }

    @FunctionalInterface
    public interface PairConsumer<V1, V2> {
        void accept(V1 v1, V2 v2);
    }

    /**
     * Appends, in keys order, each key's non-null mapped value to values; the optional consumer
     * sees each pair just before it is appended, and the three-argument overload passes null.
     */
    public static <K, V> void collectValues(Map<K, V> map,
                                      List<K> keys,
                                      List<V> values,
                                      PairConsumer<K, V> startMusicInfoConsumer) {
        for (K key : keys) {
            V v = map.get(key);
            if (v == null) {
                continue;
            }

            if (startMusicInfoConsumer != null) {
                startMusicInfoConsumer.accept(key, v);
            }
            values.add(v);
        }
    }

    /**
     * 分割 list
     *
     * @param originList 原始的 list
     * @param page       一次分割的长度
     * @param pageSize   开始分割的索引
     * @return list 分割后的 list
     */
    public static <T> List<T> sliceList(List<T> originList, int page, int pageSize) {
        int total = originList.size();
        // A start index at or past the end yields a fresh empty list instead of throwing.
        if (pageSize >= total) {
            return new ArrayList<>();
        }
        // pageSize acts as the start and page as the length: with 25 elements, start 20 and length
        // 10, end is min(25, 30) = 25, giving elements 20 to 24.
        int end = Math.min(total, page + pageSize);
        // subList returns a view backed by originList, not a copy.
        return originList.subList(pageSize, end);
    }

    @FunctionalInterface
    public interface Mapper<O, F> {
        F map(O original);
    }

    public static <O, F> void mapInto(Collection<O> originals,
                                Mapper<O, F> mapper,
                                Collection<F> targets) {
        // Null or empty input leaves targets untouched.
        if (originals == null || originals.isEmpty()) {
            return;
        }

        for (O original : originals) {
            F target = mapper.map(original);
            // Mapper results that are null are dropped, so targets never receive null from this
            // method.
            if (target == null) {
                continue;
            }
            targets.add(target);
        }
    }

    public static <O, F> List<F> mapToList(Collection<O> originals,
                                     Mapper<O, F> mapper) {
        List<F> target = new ArrayList<>();

        mapInto(originals, mapper, target);

        return target;
    }

    public static <O, F> Set<F> mapToSet(Collection<O> originals,
                                         Mapper<O, F> mapper) {
        // Mapped values that are equal collapse into one entry.
        Set<F> target = new HashSet<>();

        mapInto(originals, mapper, target);

        return target;
    }

    /**
     * 对每个元素调用方法, 返回值不为空时交给 customer
     *
     * @param sourceList 源 List
     * @param objMethod  方法
     * @param customer   customer
     * @param <T>        源类型
     * @param <V>        方法返回值类型
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static <T, V> void forEachMapped(List<T> sourceList, Function<T, V> objMethod,
            PairConsumer<T, V> customer) {
        for (T t : sourceList) {
            V apply = objMethod.apply(t);
            // Elements whose mapped value is null are skipped, so customer never gets a null
            // second argument.
            if (apply == null) {
                continue;
            }
            customer.accept(t, apply);
        }
    }

    public static <K, V> Map<K, V> singletonMap(K key, V value) {
        Map<K, V> result = new HashMap<>(DEFAULT_CAPACITY);
        result.put(key, value);
        return result;
    }

    public static <T> List<T> singletonList(T value) {
        List<T> result = new ArrayList<>();
        result.add(value);
        return result;
    }



    /**
     * 随机选取不重复的元素
     * @param source 大数组 刚开始的数组
     * @param sampleNum  最终选取的数量
     */
    public static <T> List<T> randomSample(List<T> source, int sampleNum) {
        if (source.size() <= sampleNum) {
            // Returns the source list itself, in its original order, when it is no larger than the
            // request.
            return source;
        }

        List<T> sampleList = new ArrayList<>();

        Random random = new Random();
        Set<Integer> triedIndexes = new HashSet<>();
        // Stops once sampleNum distinct elements are chosen or every index has been drawn; for
        // [a,a,a,b] with sampleNum 3, only two distinct elements exist, and the loop ends after
        // all four indexes are tried.
        while (sampleList.size() < sampleNum && triedIndexes.size() < source.size()) {
            int index = random.nextInt(source.size());
            triedIndexes.add(index);
            T sample = source.get(index);
            // Equal elements at different indexes count once, and each check scans sampleList
            // linearly.
            if (sampleList.contains(sample)) {
                continue;
            }
            sampleList.add(sample);
        }

        return sampleList;
    }

    /**
     * page  参数所在页
     * itemCount 每页的数量
     */
    public static<T> List<T> paginate(List<T> source, int page, int itemCount) {
        // Pages start at zero: page 2 with itemCount 10 starts at index 20 and returns up to 10
        // items, while a page past the end returns an empty list.
        return sliceList(source, itemCount, page * itemCount);
    }

}
