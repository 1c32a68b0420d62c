package com.velvetec.core;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Three optional string sets, each matched only against its own value.
 */
public final class AllowedSets {

    private HashSet<String> first;

    private HashSet<String> second;

    private HashSet<String> third;

    public final void loadFirst(JSONArray array) throws JSONException {
        this.first = toSet(array);
    }

    public final void loadSecond(JSONArray array) throws JSONException {
        this.second = toSet(array);
    }

    public final void loadThird(JSONArray array) throws JSONException {
        this.third = toSet(array);
    }

    /**
     * Each load replaces the set rather than merging; duplicate entries collapse to one.
     */
    private static HashSet<String> toSet(JSONArray array) throws JSONException {
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.getString(i));
        }
        return set;
    }

    /**
     * True when any value is in its own set. A set never loaded never matches, so with none loaded
     * the result is false.
     */
    public final boolean containsAny(String firstValue, String secondValue, String thirdValue) {
        HashSet<String> secondSet;
        HashSet<String> thirdSet;
        HashSet<String> firstSet = this.first;
        if ((firstSet == null || !firstSet.contains(firstValue)) && (((secondSet = this.second) == null || !secondSet.contains(secondValue)) && ((thirdSet = this.third) == null || !thirdSet.contains(thirdValue)))) {
            return false;
        }
        return true;
    }
}
