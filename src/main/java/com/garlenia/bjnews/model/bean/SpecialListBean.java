/*
 * Describes one module of a special list and tells a multi-item adapter which layout kind it is.
 * getItemType turns the module_type string into one of the MODEL constants, so module_type must be
 * set before that call. Beyond this it carries covers, titles, counters, an ExtDataBean, a
 * ModuleDataBean and four lists (column info, manuscripts, events, persons), any of which may be
 * null. It is Serializable, so Java serialization writes every nested bean and list element too,
 * and each of those must be Serializable.
 */
package com.garlenia.bjnews.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SpecialListBean implements MultiItemEntity, Serializable {

    /**
     * Item-type codes returned by getItemType; each equals the digit of the module_type string it
     * maps from, and 0 is left for anything unrecognised.
     */
    public static final int MODEL1 = 1;
    public static final int MODEL2 = 2;
    public static final int MODEL3 = 3;
    public static final int MODEL4 = 4;
    public static final int MODEL5 = 5;
    public static final int MODEL6 = 6;
    public static final int MODEL7 = 7;


    private String cover;
    private String title;
    /**
     * module_data is one nested ModuleDataBean, separate from the four lists below; null until
     * set.
     */
    private ModuleDataBean module_data;
    private String type;
    private String publish_time;
    private String uuid;
    private String module_name;
    private String module_type;
    private String module_id;
    /**
     * module_date is held as text alongside module_id and module_name; no format is enforced.
     */
    private String module_date;
    private String big_cover;
    private ExtDataBean ext_data;
    /**
     * pv_num, vv_num, uv_num, zan_num and comment_num are all kept as text; parse them before
     * arithmetic, and expect null when never set.
     */
    private String pv_num;
    private String vv_num;
    private String uv_num;
    private String zan_num;
    private String comment_num;
    private String special_type;
    /**
     * The four lists are returned as the stored objects, not copies, so edits through a getter
     * change this bean.
     */
    private List<HotcolumBean> column_info;
    private List<NewsListInfoBean> manuscript_list;
    private List<SpecialEventContextBean> event_list;
    private List<PersonListBean> person_list;

    public List<SpecialEventContextBean> getEvent_list() {
        return event_list;
    }

    public void setEvent_list(List<SpecialEventContextBean> event_list) {
        this.event_list = event_list;
    }

    public List<PersonListBean> getPerson_list() {
        return person_list;
    }

    public void setPerson_list(List<PersonListBean> person_list) {
        this.person_list = person_list;
    }

    public List<HotcolumBean> getColumn_info() {
        return column_info;
    }

    public void setColumn_info(List<HotcolumBean> column_info) {
        this.column_info = column_info;
    }

    public List<NewsListInfoBean> getManuscript_list() {
        return manuscript_list;
    }

    public void setManuscript_list(List<NewsListInfoBean> manuscript_list) {
        this.manuscript_list = manuscript_list;
    }


    public String getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }


    public String getModule_type() {
        return module_type;
    }

    /**
     * getItemType computes its result fresh on each call, so changing module_type here changes the
     * type it reports next time.
     */
    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }


    @Override
    public int getItemType() {
        // Switching on a null String throws NullPointerException, so module_type must be non-null
        // here. Matching is exact: "3" gives MODEL3, i.e. 3, while " 3" or "03" fall to default.
        switch (module_type) {

            case "1":
                return MODEL1;
            case "2":
                return MODEL2;
            case "3":
                return MODEL3;
            case "4":
                return MODEL4;
            case "5":
                return MODEL5;
            case "6":
                return MODEL6;
            case "7":
                return MODEL7;
            // 0 matches none of MODEL1 to MODEL7, so an adapter keyed on those types needs its own
            // handling for it.
            default:
                return 0;
        }

    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ModuleDataBean getModule_data() {
        return module_data;
    }

    public void setModule_data(ModuleDataBean module_data) {
        this.module_data = module_data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }


    public String getBig_cover() {
        return big_cover;
    }

    public void setBig_cover(String big_cover) {
        this.big_cover = big_cover;
    }

    public ExtDataBean getExt_data() {
        return ext_data;
    }

    public void setExt_data(ExtDataBean ext_data) {
        this.ext_data = ext_data;
    }

    public String getPv_num() {
        return pv_num;
    }

    public void setPv_num(String pv_num) {
        this.pv_num = pv_num;
    }

    public String getVv_num() {
        return vv_num;
    }

    public void setVv_num(String vv_num) {
        this.vv_num = vv_num;
    }

    public String getUv_num() {
        return uv_num;
    }

    public void setUv_num(String uv_num) {
        this.uv_num = uv_num;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getModule_date() {
        return module_date;
    }

    public void setModule_date(String module_date) {
        this.module_date = module_date;
    }

}
