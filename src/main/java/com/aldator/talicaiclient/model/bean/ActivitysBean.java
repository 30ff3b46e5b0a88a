/*
 * Holds an activity group: an id, name, short name and icon, a list of sections, and a list of
 * recommended links. Each section, ListBeanX, is also a SectionEntity from the
 * BaseRecyclerViewAdapterHelper library. So one object can act as either a header row or an item
 * row of a sectioned list, while its own list and name hold the section's content.
 */
package com.aldator.talicaiclient.model.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

public class ActivitysBean implements Serializable {
    private String icon;
    private long id;
    /**
     * Null until setList runs, and the getter hands back the stored list itself, so changes made
     * through it reach this object.
     */
    private List<ListBeanX> list;
    private String name;
    private List<RecommendsBean> recommends;
    private String short_name;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<RecommendsBean> recommends) {
        this.recommends = recommends;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public static class ListBeanX extends SectionEntity<ListBeanX.ListBean> implements Serializable {
        /**
         * Separate from the item the SectionEntity base holds, and neither constructor sets list
         * or name, so both start null.
         */
        private List<ListBeanX.ListBean> list;
        private String name;

        /**
         * Item-row constructor: the library keeps bean as the row's item and marks the row as not
         * a header.
         */
        public ListBeanX(ListBean bean) {
            super(bean);
        }
        /**
         * Header-row constructor: the library keeps isHeader and the header text, and the row has
         * no item.
         */
        public ListBeanX(boolean isHeader, String header) {
            super(isHeader, header);
        }
        public List<ListBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<ListBeanX.ListBean> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class ListBean implements Serializable {
            /**
             * Public and outside the getters and setters; no code here sets it, so it stays 0
             * until a caller assigns it.
             */
            public int position;

            private String desc;
            /**
             * A field of its own, distinct from the header string the SectionEntity base keeps for
             * header rows.
             */
            private String header;
            private String icon;
            private String link;
            private String title;

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    public static class RecommendsBean implements Serializable {
        private String link;
        private String short_name;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }
    }
}
