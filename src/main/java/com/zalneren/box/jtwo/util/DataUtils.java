package com.zalneren.box.jtwo.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalneren.box.jtwo.App;
import com.zalneren.box.jtwo.entity.DataModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Wallpaper data from assets/wallpaper.json, which maps each category to its items.
 */
public class DataUtils {

    public static List<DataModel> getDataByType(String category) {
        try (Reader reader = new InputStreamReader(App.getInstance().getAssets().open("wallpaper.json"), StandardCharsets.UTF_8)) {
            Map<String, List<DataModel>> data = new Gson().fromJson(reader, new TypeToken<Map<String, List<DataModel>>>() {
            }.getType());
            return data.get(category);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
