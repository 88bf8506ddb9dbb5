package com.download.all.instagram.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.download.all.instagram.model.InstaData;
import com.download.all.instagram.model.PrefValues;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the post history as a JSON list in the default preferences. The App class calls init
 * before anything uses getInstance.
 */
public class PrefsUtils {

    private static PrefsUtils instance;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PrefsUtils(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void init(Context context) {
        instance = new PrefsUtils(context.getApplicationContext());
    }

    public static PrefsUtils getInstance() {
        return instance;
    }

    /**
     * Oldest first; a new list on each call, empty when nothing is stored.
     */
    public synchronized List<InstaData> getHistoryItems() {
        String json = preferences.getString(PrefValues.HISTORY_ITEMS.name(), null);
        List<InstaData> items = json == null ? null
                : gson.<List<InstaData>>fromJson(json, new TypeToken<List<InstaData>>() {
                }.getType());
        return items != null ? items : new ArrayList<InstaData>();
    }

    /**
     * Replaces any entry with the same URL and stores the item as the newest one.
     */
    public synchronized void saveHistoryItem(InstaData item) {
        List<InstaData> items = getHistoryItems();
        removeByUrl(items, item.getUrl());
        items.add(item);
        saveItems(items);
    }

    public synchronized void removeHistoryItem(InstaData item) {
        List<InstaData> items = getHistoryItems();
        removeByUrl(items, item.getUrl());
        saveItems(items);
    }

    private void removeByUrl(List<InstaData> items, String url) {
        Iterator<InstaData> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (url.equals(iterator.next().getUrl())) {
                iterator.remove();
            }
        }
    }

    private void saveItems(List<InstaData> items) {
        preferences.edit().putString(PrefValues.HISTORY_ITEMS.name(), gson.toJson(items)).apply();
    }
}
