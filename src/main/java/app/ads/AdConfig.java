/*
 * Holds the ad setup parsed for one level key as a list of weighted groups, each with an ordered
 * list of levels that carry an ad type and id. load hands the parsing to
 * AdConfigFactory.buildConfig, which calls setLevelCount and then addGroup once per parsed group.
 * pickLevels then draws one group by weight from the first min(levelCount, groups) groups and
 * returns that group's levels.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdConfig
{

    private String configKey;

    /**
     * Set from group_count; while it stays 0, pickLevels sums no rates and returns null.
     */
    private int levelCount;

    /**
     * Kept in parse order, so index 0 is group1; a group is added only after all its levels
     * parsed.
     */
    private List<AdGroup> groups = new ArrayList<>();


    public AdConfig(String configKey)
    {
        this.configKey = configKey;
    }

    /**
     * Parses the current JSON again on each call and never returns null, though the result may
     * hold no groups.
     */
    public static AdConfig load(Context context, String levelKey)
    {
        return AdConfigFactory.buildConfig(context, levelKey);
    }

    public void addGroup(AdGroup group)
    {
        groups.add(group);
    }

    /**
     * Picks one group at random, weighted by rate, and returns its levels, or null when the rates
     * sum to zero or less. Example: rates 1 and 3 give bounds 1 and 4; a draw of 0 picks the first
     * group, 1 to 3 the second. A group that failed to parse is not in the list, though the level
     * count includes it.
     */
    public List pickLevels()
    {
        // Taking the smaller count keeps groups.get in range when parsing stopped partway.
        int groupCount = Math.min(getLevelCount(), groups.size());
        // 组内分割的叠加rate
        List<Integer> rateList = new ArrayList<>();
        // 随机选的一组
        int checked = 0;
        // 随机基数
        int ratebase = 0;
        // 随机播出组
        List levels = null;

        //累加各组的rate
        for (int i = 0; i < groupCount; i++)
        {
            ratebase += groups.get(i).getRate();
            // Each entry is an exclusive upper bound; a zero-rate group repeats the previous
            // bound, so no draw can land on it.
            rateList.add(ratebase);
        }
        //无效的rate
        if (ratebase <= 0)
        {
            return levels;
        }
        //随机出当前的值
        int rdm = new Random().nextInt(ratebase);
        // nextInt yields 0 to ratebase-1, which is always below the last bound, so this scan
        // always matches a group.
        for (int i = 0; i < rateList.size(); i++)
        {
            if (rdm < rateList.get(i))
            {
                checked = i;
                break;
            }
        }
        levels = groups.get(checked).getLevels();
        return levels;
    }

    public int getLevelCount()
    {
        return levelCount;
    }

    public void setLevelCount(int levelCount)
    {
        this.levelCount = levelCount;
    }

    //广告组
    public static class AdGroup
    {

        /**
         * Weight compared against the other groups' rates in pickLevels, parsed from group_rate.
         */
        private int rate;
        private int index;
        private int levelCount;
        private boolean bottomFill;

        /**
         * Levels in the order level1, level2 and onward were read.
         */
        private List<AdLevel> levels = new ArrayList<>();

        public void addLevel(AdLevel level)
        {
            levels.add(level);
        }

        public int getRate()
        {
            return rate;
        }

        public List getLevels()
        {
            return levels;
        }

        public void setBottomFill(boolean bottomFill)
        {
            this.bottomFill = bottomFill;
        }

        public void setIndex(int index)
        {
            this.index = index;
        }

        public void setRate(int rate)
        {
            this.rate = rate;
        }

        public void setLevelCount(int levelCount)
        {
            this.levelCount = levelCount;
        }
    }

    //广告等级
    public static class AdLevel
    {

        /**
         * Type and id are the two comma-separated parts of a levelN string; level is its 1-based
         * position and groupIndex the 1-based group number.
         */
        private String adType;
        private boolean bottomFill;
        private int level;
        private int groupIndex;
        private String adId;

        public String getAdType()
        {
            return adType;
        }

        public String getAdId()
        {
            return adId;
        }

        public void setAdType(String adType)
        {
            this.adType = adType;
        }

        public void setBottomFill(boolean bottomFill)
        {
            this.bottomFill = bottomFill;
        }

        public void setAdId(String adId)
        {
            this.adId = adId;
        }

        public void setLevel(int level)
        {
            this.level = level;
        }

        public void setGroupIndex(int groupIndex)
        {
            this.groupIndex = groupIndex;
        }
    }
}
