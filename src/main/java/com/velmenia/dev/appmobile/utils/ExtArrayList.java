/*
 * Extends ArrayList with functional-style helpers for iterating, searching, transforming,
 * filtering, folding and joining, each driven by a small single-method callback interface so
 * callers can pass lambdas. All of them walk the list in index order. The transforming and
 * filtering helpers return a fresh ExtArrayList and never change this list. Most come in a plain
 * form and an index-aware form whose callback also receives the element's position.
 */
package com.velmenia.dev.appmobile.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

public class ExtArrayList<E> extends ArrayList<E> {

    public ExtArrayList() {

    }

    public ExtArrayList(E item) {
        this.add(item);
    }

    @SafeVarargs
    public ExtArrayList(E... arr) {
        this.addAll(Arrays.asList(arr));
    }

    public ExtArrayList(ExtArrayList<E> arr) {
        this.addAll(arr);
    }

    public ExtArrayList(List<E> arr) {
        this.addAll(arr);
    }

    public interface EachPredicate<E> {
        void apply(E item);
    }

    public interface EachIndexedPredicate<E> {
        void apply(E item, int index);
    }

    public void each(EachPredicate<E> pred) {
        for (E item : this) {
            pred.apply(item);
        }
    }

    /**
     * Index-based loops re-read size() on every pass, so elements the callback adds are visited
     * too, while the iterator-based plain forms can throw ConcurrentModificationException if the
     * list is structurally changed during the loop.
     */
    public void each(EachIndexedPredicate<E> pred) {
        for (int i = 0; i < this.size(); i++) {
            pred.apply(this.get(i), i);
        }
    }

    public interface FilterPredicate<E> {
        boolean apply(E item);
    }

    public interface FilterIndexedPredicate<E> {
        boolean apply(E item, int index);
    }

    /**
     * Returns the first match in list order; null means either that no element matched or that the
     * matching element was itself null, and callers cannot tell the two apart.
     */
    @Nullable
    public E find(FilterPredicate<E> pred) {
        for (E item : this) {
            if (pred.apply(item)) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    public E find(FilterIndexedPredicate<E> pred) {
        for (int i = 0; i < this.size(); i++) {
            if (pred.apply(this.get(i), i)) {
                return this.get(i);
            }
        }
        return null;
    }

    public interface MapPredicate<E, T> {
        T apply(E item);
    }

    public interface MapIndexedPredicate<E, T> {
        T apply(E item, int index);
    }

    public <T> ExtArrayList<T> map(MapPredicate<E, T> pred) {
        ExtArrayList<T> result = new ExtArrayList<>();

        for (E item : this) {
            result.add(pred.apply(item));
        }

        return result;
    }

    public <T> ExtArrayList<T> map(MapIndexedPredicate<E, T> pred) {
        ExtArrayList<T> result = new ExtArrayList<>();

        for (int i = 0; i < this.size(); i++) {
            result.add(pred.apply(this.get(i), i));
        }

        return result;
    }

    public interface FlatMapPredicate<E, T> {
        ExtArrayList<T> apply(E item);
    }

    public interface FlatMapIndexedPredicate<E, T> {
        ExtArrayList<T> apply(E item, int index);
    }

    /**
     * Concatenates the lists returned for each element, in order; the callback must return a list,
     * possibly empty, because addAll on a null result throws NullPointerException. Example: [1, 2]
     * with x -> [x, x] gives [1, 1, 2, 2].
     */
    public <T> ExtArrayList<T> flatMap(FlatMapPredicate<E, T> pred) {
        ExtArrayList<T> result = new ExtArrayList<>();

        for (int i = 0; i < this.size(); i++) {
            result.addAll(pred.apply(this.get(i)));
        }

        return result;
    }

    public <T> ExtArrayList<T> flatMap(FlatMapIndexedPredicate<E, T> pred) {
        ExtArrayList<T> result = new ExtArrayList<>();

        for (int i = 0; i < this.size(); i++) {
            result.addAll(pred.apply(this.get(i), i));
        }

        return result;
    }

    public ExtArrayList<E> filter(FilterPredicate<E> pred) {
        ExtArrayList<E> result = new ExtArrayList<>();

        for (E item : this) {
            if (pred.apply(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public ExtArrayList<E> filter(FilterIndexedPredicate<E> pred) {
        ExtArrayList<E> result = new ExtArrayList<>();

        for (int i = 0; i < this.size(); i++) {
            if (pred.apply(this.get(i), i)) {
                result.add(this.get(i));
            }
        }
        return result;
    }

    public interface ReducePredicate<E, T> {
        T apply(T acc, E current);
    }

    /**
     * Folds from the left, starting at createValue: for [1, 2, 3] with (acc, x) -> acc + x and 0,
     * the accumulator goes 1, 3, 6. On an empty list createValue is returned unchanged.
     */
    public <T> T reduce(ReducePredicate<E, T> pred, T createValue) {
        for (E item : this) {
            createValue = pred.apply(createValue, item);
        }
        return createValue;
    }

    public String join(String separator) {
        if (this.size() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (E item : this) {
            // Null items are skipped entirely and add no separator, so ["a", null, "b"] joined
            // with ", " gives "a, b".
            if (item == null) {
                continue;
            }
            builder.append(item.toString());
            builder.append(separator);
        }

        // Drop the trailing separator; nothing to drop when every item was null
        int lastOccurence = builder.lastIndexOf(separator);
        if (lastOccurence >= 0) {
            builder.delete(lastOccurence, lastOccurence + separator.length());
        }

        return builder.toString();
    }
}
