/*
 * Keeps per-type high-water marks for gift effects in one lazily created shared instance. There is
 * a map each for the largest effect sum, the largest view sum, the danmu show prop and the last
 * timestamp, all keyed by a long type. The add methods for sums and prop consult the matching is
 * method and write only on a strictly larger value, so those maps only grow per key. Getters
 * report 0 for a type never recorded.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 登记过的礼物效果管理工具
 */
public class PartyGiftEffectManager {
    private static PartyGiftEffectManager instance;
    private Map<Long, Integer> alreadyDisplayEffectMaxSum = new HashMap<>();//已经显示过的礼物特效的最大数量
    private Map<Long, Integer> alreadyDisplayViewMaxSum = new HashMap<>();//已经显示过view的最大数量
    private Map<Long, Long> alreadyReceiveEffectTimeStamp = new HashMap<>();//已经收到过的礼物特效时间戳
    private Map<Long, Integer> mCurrentDanmuShowProp = new HashMap<>();
    private Map<Long, Integer> mEffectMaxSum = new HashMap<>();//最大数量（未用到）

    private PartyGiftEffectManager() {
    }


    /**
     * Creates the instance on the first call and returns that same object afterwards, so all
     * callers share the maps.
     */
    public static PartyGiftEffectManager newInstance() {
        if (instance == null) {
            instance = new PartyGiftEffectManager();
        }
        return instance;
    }

    public void addCurrentDanmuShowProp(long effectType, int currentProp) {
        if (isMaxProp(effectType, currentProp)) {
            mCurrentDanmuShowProp.put(effectType, currentProp);
        }
    }

    public void addMaxSum(long effectType, int sum) {
        if (isMaxSum(effectType, sum)) {
            alreadyDisplayEffectMaxSum.put(effectType, sum);
        }
    }

    public void addMaxTimeStamp(long type, long timestamp) {
        // Writes without comparing, so a smaller timestamp replaces a larger one; callers wanting
        // the latest value check isMaxTimeStamp first.
        alreadyReceiveEffectTimeStamp.put(type, timestamp);
    }

    public void addMaxViewSum(long type, int sum) {
        if (isMaxViewSum(type, sum)) {
            alreadyDisplayViewMaxSum.put(type, sum);
        }
    }

    public long getMaxTimeStamp(long type) {
        // Unboxes the stored Long; an absent key reports 0, which cannot be told apart from a
        // stored 0.
        if (alreadyReceiveEffectTimeStamp.get(type) != null) {
            return alreadyReceiveEffectTimeStamp.get(type);
        }
        return 0;
    }

    public int getMaxViewSum(long type) {
        if (alreadyDisplayViewMaxSum.get(type) != null) {
            return alreadyDisplayViewMaxSum.get(type);
        }
        return 0;
    }

    public int getProp(long type) {
        if (mCurrentDanmuShowProp.get(type) != null) {
            return mCurrentDanmuShowProp.get(type);
        }
        return 0;
    }

    public int getSum(long type) {
        if (alreadyDisplayEffectMaxSum.get(type) != null) {
            return alreadyDisplayEffectMaxSum.get(type);
        }
        return 0;
    }

    /**
     * Returns true when nothing is stored for the type. Otherwise the comparison is strict: with 5
     * stored, 5 returns false and 6 returns true.
     */
    public boolean isMaxProp(long type, int currentProp) {
        if (mCurrentDanmuShowProp.get(type) == null) {
            return true;
        } else {
            return mCurrentDanmuShowProp.get(type) < currentProp;
        }
    }

    public boolean isMaxSum(long type, int sum) {
        if (alreadyDisplayEffectMaxSum.get(type) == null) {
            return true;
        } else {
            return alreadyDisplayEffectMaxSum.get(type) < sum;
        }
    }

    public boolean isMaxTimeStamp(long type, long timestamp) {
        if (alreadyReceiveEffectTimeStamp.get(type) == null) {
            return true;
        } else {
            return alreadyReceiveEffectTimeStamp.get(type) < timestamp;
        }
    }

    public boolean isMaxViewSum(long type, int sum) {
        if (alreadyDisplayViewMaxSum.get(type) == null) {
            return true;
        } else {
            return alreadyDisplayViewMaxSum.get(type) < sum;
        }
    }
}
