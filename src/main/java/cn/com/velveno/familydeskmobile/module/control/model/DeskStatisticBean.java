/*
 * Carries desk usage statistics: totals for days, logins and duration, a long second value, and
 * one detail row per date. It is the result type of ControlRequest.queryUseStatistic and only
 * stores values, computing none of them.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import cn.com.velveno.core.base.BaseEntity;

import java.util.List;

public class DeskStatisticBean extends BaseEntity {

    private int sumDayCount;
    private int sumLoginCount;
    private int sumDuration;
    private long second;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<UseStatisticsDetailVOSBean> useStatisticsDetailVOS;

    public int getSumDayCount() {
        return sumDayCount;
    }

    public void setSumDayCount(int sumDayCount) {
        this.sumDayCount = sumDayCount;
    }

    public int getSumLoginCount() {
        return sumLoginCount;
    }

    /**
     * Sets sumLoginCount, which is read back through getSumLoginCount.
     */
    public void setSumLoginCoung(int sumLoginCount) {
        this.sumLoginCount = sumLoginCount;
    }

    public int getSumDuration() {
        return sumDuration;
    }

    public void setSumDuration(int sumDuration) {
        this.sumDuration = sumDuration;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public List<UseStatisticsDetailVOSBean> getUseStatisticsDetailVOS() {
        return useStatisticsDetailVOS;
    }

    public void setUseStatisticsDetailVOS(List<UseStatisticsDetailVOSBean> useStatisticsDetailVOS) {
        this.useStatisticsDetailVOS = useStatisticsDetailVOS;
    }

    /**
     * One row per date. Here duration is a String, while the total sumDuration is an int, so
     * callers must convert before combining them.
     */
    public static class UseStatisticsDetailVOSBean {

        private String date;
        private int loginCount;
        private String duration;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getLoginCount() {
            return loginCount;
        }

        public void setLoginCount(int loginCount) {
            this.loginCount = loginCount;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
