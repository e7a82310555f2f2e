/*
 * Builds the wallpaper list for one category by reading and parsing the JSON asset afresh on every
 * call, then turning each file name into an asset URL.
 */
package com.zalneren.box.jtwo.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalneren.box.jtwo.App;
import com.zalneren.box.jtwo.entity.DataModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wallpaper data from assets/wallpaper.json, which maps each category to its image files under
 * assets/wallpaper/; an item shows and previews the same image.
 */
public class DataUtils {

    public static List<DataModel> getDataByType(String category) {
        try (Reader reader = new InputStreamReader(App.getInstance().getAssets().open("wallpaper.json"), StandardCharsets.UTF_8)) {
            Map<String, List<String>> data = new Gson().fromJson(reader, new TypeToken<Map<String, List<String>>>() {
            }.getType());
            List<DataModel> list = new ArrayList<>();
            // category must be a key of the JSON; for any other key get returns null and the loop
            // throws NullPointerException.
            for (String name : data.get(category)) {
                DataModel model = new DataModel();
                model.img = "file:///android_asset/wallpaper/" + name;
                model.content = model.img;
                list.add(model);
            }
            return list;
        } catch (IOException e) {
            // An unreadable asset ends in an unchecked exception rather than an empty list.
            throw new RuntimeException(e);
        }
    }
}
