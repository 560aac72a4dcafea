/*
 * Carries a list of short-video entries with a total count and a has_more flag, plus the nested
 * entry and cover-image types those entries hold. The classes only store and return values: every
 * getter hands back the field as last set and every setter overwrites it, with no checks, defaults
 * or derived values. Each entry extends AdAdapterBean, so entries can go wherever that base type
 * is expected. Each entry may also hold a list of cover-image records beside a single cover_image
 * string. All three classes implement Serializable and declare no serialVersionUID, so the JVM
 * computes one from each class's shape.
 */
package com.hz.wzsdk.ui.entity.shortvideo;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * Because no serialVersionUID is declared, adding, removing or retyping a field changes the
 * computed one, and instances serialized before the change no longer read back.
 */
public class ShortVideoListBean implements Serializable{

    /**
     * Null until setList is called, so a fresh instance returns null from getList rather than an
     * empty list, and callers that iterate it must check first.
     */
    private List<ListBean> list;
    /**
     * Nothing here ties this count to list.size(), so a total of 50 stored with a list of 10
     * entries is kept exactly as given; it is also unrelated to the total inside each ListBean.
     */
    private int total;
    private boolean has_more;
    /**
     * The getter uses the is-prefix form on the field name as written, giving isHas_more, and it
     * returns false until setHas_more runs.
     */
    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }


    /**
     * Stores the caller's list reference itself, so later adds or removals on that list show
     * through getList, and changes made through getList show in the caller's list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Extends AdAdapterBean and repeats Serializable; under Java serialization, the base class's
     * own fields are written only if that base is itself serializable, which this class does not
     * change.
     */
    public static class ListBean extends AdAdapterBean implements Serializable{
        /**
         * Numeric ids and counts are int, so each holds at most 2147483647. Each defaults to 0
         * when never set, which reads the same as an explicit 0.
         */
        private int category_id;
        private String category_name;
        private int cell_type;
        private int channel_id;
        /**
         * This single cover string is kept next to cover_image_v2s, and the class never picks
         * between them or fills one from the other.
         */
        private String cover_image;
        /**
         * May stay null, and each element carries its own main_url, backup_url and definition.
         */
        private List<CoverImageV2sBean> cover_image_v2s;
        /**
         * create_time and favorite_time are plain ints with no conversion applied here.
         */
        private int create_time;
        private String desc;
        /**
         * douyin_resource_id is a String while douyin_series_id is an int, so the two ids are
         * stored and compared differently.
         */
        private String douyin_resource_id;
        private int douyin_series_id;
        private int duration;
        private int episode_id;
        private int favorite_count;
        private int favorite_state;
        private int favorite_time;
        private String icp_number;
        private int index;
        /**
         * Read through isIs_potential, the is-prefix getter built on the field name as written.
         */
        private boolean is_potential;
        private int level_label;
        /**
         * The lock_ fields are five independent ints. Nothing in this class relates lock_index,
         * lock_m or lock_n to index or episode_id, so any rule between them lives with the caller.
         */
        private int lock_ad;
        private int lock_free;
        private int lock_index;
        private int lock_m;
        private int lock_n;
        private int play_count;
        private String play_list_tag;
        private String play_list_title;
        private int provider_id;
        private int rank_id;
        private int shortplay_id;
        private int show_style;
        private String source_novel_author;
        private String source_novel_name;
        private int status;
        private int sub_type;
        private String title;
        private String top_tag;
        /**
         * This is the entry-level total, separate from the outer ShortVideoListBean total;
         * getTotal on an entry never reads the outer count.
         */
        private int total;
        private String tt_album_id;
        private String tt_episode_id;

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getCell_type() {
            return cell_type;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public String getCover_image() {
            return cover_image;
        }

        /**
         * Returns the stored reference, so changes made through it alter this entry's list.
         */
        public List<CoverImageV2sBean> getCover_image_v2s() {
            return cover_image_v2s;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getDesc() {
            return desc;
        }

        public String getDouyin_resource_id() {
            return douyin_resource_id;
        }

        public int getDouyin_series_id() {
            return douyin_series_id;
        }

        public int getDuration() {
            return duration;
        }

        public int getEpisode_id() {
            return episode_id;
        }

        public int getFavorite_count() {
            return favorite_count;
        }

        public int getFavorite_state() {
            return favorite_state;
        }

        public int getFavorite_time() {
            return favorite_time;
        }

        public String getIcp_number() {
            return icp_number;
        }

        public int getIndex() {
            return index;
        }

        public int getLevel_label() {
            return level_label;
        }

        public int getLock_ad() {
            return lock_ad;
        }

        public int getLock_free() {
            return lock_free;
        }

        public int getLock_index() {
            return lock_index;
        }

        public int getLock_m() {
            return lock_m;
        }

        public int getLock_n() {
            return lock_n;
        }

        public int getPlay_count() {
            return play_count;
        }

        public String getPlay_list_tag() {
            return play_list_tag;
        }

        public String getPlay_list_title() {
            return play_list_title;
        }

        public int getProvider_id() {
            return provider_id;
        }

        public int getRank_id() {
            return rank_id;
        }

        public int getShortplay_id() {
            return shortplay_id;
        }

        public int getShow_style() {
            return show_style;
        }

        public String getSource_novel_author() {
            return source_novel_author;
        }

        public String getSource_novel_name() {
            return source_novel_name;
        }

        public int getStatus() {
            return status;
        }

        public int getSub_type() {
            return sub_type;
        }

        public String getTitle() {
            return title;
        }

        public String getTop_tag() {
            return top_tag;
        }

        public int getTotal() {
            return total;
        }

        public String getTt_album_id() {
            return tt_album_id;
        }

        public String getTt_episode_id() {
            return tt_episode_id;
        }

        /**
         * Returns false for an entry whose is_potential was never set.
         */
        public boolean isIs_potential() {
            return is_potential;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setCell_type(int cell_type) {
            this.cell_type = cell_type;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public void setCover_image_v2s(List<CoverImageV2sBean> cover_image_v2s) {
            this.cover_image_v2s = cover_image_v2s;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDouyin_resource_id(String douyin_resource_id) {
            this.douyin_resource_id = douyin_resource_id;
        }

        public void setDouyin_series_id(int douyin_series_id) {
            this.douyin_series_id = douyin_series_id;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEpisode_id(int episode_id) {
            this.episode_id = episode_id;
        }

        public void setFavorite_count(int favorite_count) {
            this.favorite_count = favorite_count;
        }

        public void setFavorite_state(int favorite_state) {
            this.favorite_state = favorite_state;
        }

        public void setFavorite_time(int favorite_time) {
            this.favorite_time = favorite_time;
        }

        public void setIcp_number(String icp_number) {
            this.icp_number = icp_number;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setIs_potential(boolean is_potential) {
            this.is_potential = is_potential;
        }

        public void setLevel_label(int level_label) {
            this.level_label = level_label;
        }

        public void setLock_ad(int lock_ad) {
            this.lock_ad = lock_ad;
        }

        public void setLock_free(int lock_free) {
            this.lock_free = lock_free;
        }

        public void setLock_index(int lock_index) {
            this.lock_index = lock_index;
        }

        public void setLock_m(int lock_m) {
            this.lock_m = lock_m;
        }

        public void setLock_n(int lock_n) {
            this.lock_n = lock_n;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
        }

        public void setPlay_list_tag(String play_list_tag) {
            this.play_list_tag = play_list_tag;
        }

        public void setPlay_list_title(String play_list_title) {
            this.play_list_title = play_list_title;
        }

        public void setProvider_id(int provider_id) {
            this.provider_id = provider_id;
        }

        public void setRank_id(int rank_id) {
            this.rank_id = rank_id;
        }

        public void setShortplay_id(int shortplay_id) {
            this.shortplay_id = shortplay_id;
        }

        public void setShow_style(int show_style) {
            this.show_style = show_style;
        }

        public void setSource_novel_author(String source_novel_author) {
            this.source_novel_author = source_novel_author;
        }

        public void setSource_novel_name(String source_novel_name) {
            this.source_novel_name = source_novel_name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTop_tag(String top_tag) {
            this.top_tag = top_tag;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTt_album_id(String tt_album_id) {
            this.tt_album_id = tt_album_id;
        }

        public void setTt_episode_id(String tt_episode_id) {
            this.tt_episode_id = tt_episode_id;
        }

        /**
         * Cover-image record holding two URL strings and a definition string; it keeps no link
         * back to cover_image in ListBean.
         */
        public static class CoverImageV2sBean implements Serializable{
            private String backup_url;
            private String definition;
            /**
             * Held as given. backup_url is not consulted when main_url is null or empty, so any
             * fallback between them is up to the reader.
             */
            private String main_url;

            public String getBackup_url() {
                return backup_url;
            }

            public String getDefinition() {
                return definition;
            }

            public String getMain_url() {
                return main_url;
            }

            public void setBackup_url(String backup_url) {
                this.backup_url = backup_url;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
            }

            public void setMain_url(String main_url) {
                this.main_url = main_url;
            }
        }
    }
}
