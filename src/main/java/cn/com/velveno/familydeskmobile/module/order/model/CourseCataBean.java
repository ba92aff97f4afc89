/*
 * Describes a course's catalogue: a lesson type plus a list of live sessions and a list of
 * recorded modules, each module holding its lessons. The recorded part is shaped for
 * BaseQuickAdapter's expandable lists. VideoCatalogBean is a level-0 item that can hold sub-items,
 * and CatalogVOBean is its level-1 child. Both report fixed item types so the adapter can choose a
 * row layout for each level.
 */
package cn.com.velveno.familydeskmobile.module.order.model;

import cn.com.velveno.core.base.BaseEntity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CourseCataBean extends BaseEntity {

    // live 直播, video 录播, blend 直播+录播
    private String lessonType;
    private List<LiveCatalogBean> liveCatalog;
    private List<VideoCatalogBean> videoCatalog;

    public String getLessonType() {
        return lessonType;
    }

    public List<LiveCatalogBean> getLiveCatalog() {
        return liveCatalog;
    }

    public List<VideoCatalogBean> getVideoCatalog() {
        return videoCatalog;
    }

    /**
     * A live session. The date is a millisecond timestamp, while the weekday and start and end
     * times are kept as strings from the server.
     */
    public static class LiveCatalogBean {

        private String lessonName;
        // 上课日期时间戳(毫秒)
        private long lessonDate;
        private String weekType;
        private String lessonTimeStart;
        private String lessonTimeEnd;

        public String getLessonName() {
            return lessonName;
        }

        public long getLessonDate() {
            return lessonDate;
        }

        public String getWeekType() {
            return weekType;
        }

        public String getLessonTimeStart() {
            return lessonTimeStart;
        }

        public String getLessonTimeEnd() {
            return lessonTimeEnd;
        }
    }

    /**
     * 录播的一个模块, ExpandableItemAdapter 的第 0 级.
     */
    public static class VideoCatalogBean extends AbstractExpandableItem<VideoCatalogBean.CatalogVOBean> implements MultiItemEntity {

        private String moduleName;
        /**
         * catalogVO is the parsed lesson list. It is separate from the sub-item list
         * AbstractExpandableItem holds, and nothing here copies one into the other.
         */
        private List<CatalogVOBean> catalogVO;

        public String getModuleName() {
            return moduleName;
        }

        public List<CatalogVOBean> getCatalogVO() {
            return catalogVO;
        }

        // ExpandableItemAdapter.TYPE_LEVEL_0
        @Override
        public int getItemType() {
            // The item type picks the row layout for a module. It must stay equal to the level-0
            // type the adapter registers.
            return 0;
        }

        @Override
        public int getLevel() {
            // getLevel is what AbstractExpandableItem's expand and collapse logic reads; 0 marks a
            // top-level module.
            return 0;
        }

        /**
         * 模块里的一课, ExpandableItemAdapter 的第 1 级.
         */
        public static class CatalogVOBean implements MultiItemEntity {

            private String lessonName;
            // video, audio, ppt, doc, flash
            private String fileType;

            public String getLessonName() {
                return lessonName;
            }

            public String getFileType() {
                return fileType;
            }

            // ExpandableItemAdapter.TYPE_LEVEL_1
            @Override
            public int getItemType() {
                // Returns 1, the second-level view type. CatalogVOBean does not implement
                // IExpandable, so a lesson has no children.
                return 1;
            }
        }
    }
}
