/*
 * Plain data holder for an account check result, with one nested part for a company change, one
 * for an account merge, and a top-level url. Each part pairs a need flag with what to show. The
 * whole graph implements Serializable, so it can be written out as one object.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class AccountCheckBean implements Serializable {
    /**
     * Starts null, as do merge_account and url, until a setter runs, so callers must test for null
     * before reading need.
     */
    private ChangeCompanyBean change_company;
    private MergeAccountBean merge_account;
    private String url;

    public ChangeCompanyBean getChange_company() {
        return change_company;
    }

    public void setChange_company(ChangeCompanyBean change_company) {
        this.change_company = change_company;
    }

    public MergeAccountBean getMerge_account() {
        return merge_account;
    }

    public void setMerge_account(MergeAccountBean merge_account) {
        this.merge_account = merge_account;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class ChangeCompanyBean implements Serializable {
        /**
         * need defaults to false, so an object whose flag was never set reads as not needed.
         */
        private boolean need;
        private String url;

        public boolean isNeed() {
            return need;
        }

        public void setNeed(boolean need) {
            this.need = need;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class MergeAccountBean implements Serializable {
        private boolean need;
        /**
         * The merge part carries a title and content text in place of the url the company-change
         * part holds.
         */
        private TextBean text;

        public boolean isNeed() {
            return need;
        }

        public void setNeed(boolean need) {
            this.need = need;
        }

        public TextBean getText() {
            return text;
        }

        public void setText(TextBean text) {
            this.text = text;
        }

        public static class TextBean implements Serializable {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
