/*
 * Holds an ad level strategy loaded by AdConfigReader: a named set of groups, each with a
 * selection rate and an ordered list of levels carrying a key and a value. load is the entry
 * point. pickLevels draws one group at random, with probability proportional to its rate, and
 * returns that group's levels, or null when the total rate is not positive.
 */
package com.beltabex.collageart.levelpart;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdLevelConfig {
    private String name;//level类型
    private int groupCount;
    private List<LevelGroup> groups = new ArrayList<LevelGroup>();

    public static AdLevelConfig load(Context context, String name) {
        AdLevelConfig config = AdConfigReader.getLevelConfig(context, name);
        return config;
    }

    public AdLevelConfig(String name) {
        this.name = name;
    }

    public void addGroup(LevelGroup group) {
        groups.add(group);
    }

    /**
     * Returns a raw List whose elements are Level objects; callers receive the group's own list.
     */
    public List pickLevels() {
        // A group that failed to parse is not in the list, though the count includes it.
        final int count = Math.min(getGroupCount(), groups.size());
        List<Integer> candidates = new ArrayList<Integer>();
        int totalRate = 0;
        //最大选择区间
        for (int i = 0; i < count; i++) {
            // Running totals become upper bounds: rates 20, 30 and 50 give 20, 50 and 100, so a
            // draw from 0 to 99 maps onto the groups.
            totalRate = totalRate + groups.get(i).getRate();
            candidates.add(totalRate);
        }
		//判断当前广告策略是否可用
		if (totalRate <= 0)
		  return null;
		  
		//计算本次命中区间
        int random = new Random().nextInt(totalRate);
		
        // With rising bounds, the first bound above the draw picks the group; for example, a draw
        // of 35 is first below 50 and selects the second group.
        for (int i = 0; i < candidates.size(); i++) {
            //命中区间
            if (random < candidates.get(i))
                return groups.get(i).getLevels();
        }
		
		return null;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public static class LevelGroup {
        private int index;
        private int rate;
        private int levelCount;
        private boolean bottomFill;
        /**
         * Filled by AdConfigReader in level order, starting with level1.
         */
        private List<Level> levels = new ArrayList<Level>();

        public void addLevel(Level level) {
            levels.add(level);
        }

        public int getRate() {
            return this.rate;
        }

        public List getLevels() {
            return levels;
        }

        public void setIndex(int idx) {
            index = idx;
        }

        public void setRate(int r) {
            rate = r;
        }

        public void setLevelCount(int c) {
            levelCount = c;
        }

        public void setBottomFill(boolean fill) {
            this.bottomFill = fill;
        }
    }

    /**
     * One entry of a group: key and value from "key,value" text, plus its 1-based level and group
     * numbers.
     */
    public static class Level {
        private String key;
        private String value;
        private boolean bottomFill;
        private int levelNumber;
        private int groupNumber;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key1) {
            key = key1;
        }

        public void setBottomFill(boolean f) {
            bottomFill = f;
        }

        public void setValue(String value1) {
            value = value1;
        }

        public void setLevelNumber(int n) {
            levelNumber = n;
        }

        public void setGroupNumber(int n) {
            groupNumber = n;
        }
    }
}
