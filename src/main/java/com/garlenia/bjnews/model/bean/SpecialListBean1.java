/*
 * Holds one list entry (uuid, title, covers, type, publish time, the count strings pv_num, uv_num,
 * vv_num, zan_num and comment_num, and column tags) and can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor form a pair: the first writes ten
 * strings and then the column list, and the second reads them back in the same order. CREATOR is
 * the entry point the platform calls to rebuild instances. type, special_type and ext_data are not
 * in that sequence, so a copy rebuilt from a parcel holds null for them.
 */
package com.garlenia.bjnews.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SpecialListBean1 implements Parcelable {
    /**
     * uuid : 74a03ffa557c4fcc926f6d6af39933ed
     * title : 测试8
     * cover :
     * special_type : video*
     * big_cover :
     * column_info : [{"column_uuid":"1123","color_val":"ff0000"},{"column_uuid":"1123","color_val":"ff0000"},{"column_uuid":"1123","color_val":"ff0000"}]
     * publish_time : 1578391159
     */


    private String uuid;
    private String title;
    private String cover;
    private String type;
    private String special_type;
    private String big_cover;
    /**
     * Rebuilt from a parcel through readList with HotcolumBean's class loader, so its elements
     * must be values a Parcel can write with writeList.
     */
    private List<HotcolumBean> column_info;
    private String publish_time;
    private String pv_num;
    private String uv_num;
    private String vv_num;

    /**
     * Leaves every field null; it has to be declared explicitly because declaring the Parcel
     * constructor removes Java's implicit no-arg one.
     */
    public SpecialListBean1() {
    }

    public String getPv_num() {
        return pv_num;
    }

    public void setPv_num(String pv_num) {
        this.pv_num = pv_num;
    }

    public String getUv_num() {
        return uv_num;
    }

    public void setUv_num(String uv_num) {
        this.uv_num = uv_num;
    }

    public String getVv_num() {
        return vv_num;
    }

    public void setVv_num(String vv_num) {
        this.vv_num = vv_num;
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

    /**
     * These three fields are declared below the accessors that use them; where a field sits in the
     * class has no effect, and only the order inside writeToParcel matters.
     */
    private String zan_num;
    private String comment_num;
    private ExtDataBean ext_data;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public ExtDataBean getExt_data() {
        return ext_data;
    }

    public void setExt_data(ExtDataBean ext_data) {
        this.ext_data = ext_data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }

    public String getBig_cover() {
        return big_cover;
    }

    public void setBig_cover(String big_cover) {
        this.big_cover = big_cover;
    }


    public List<HotcolumBean> getColumn_info() {
        return column_info;
    }

    public void setColumn_info(List<HotcolumBean> column_info) {
        this.column_info = column_info;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }


    /**
     * The platform looks up this public static field by name to rebuild instances; newArray only
     * allocates the array and leaves every slot null.
     */
    public static final Creator<SpecialListBean1> CREATOR = new Creator<SpecialListBean1>() {
        @Override
        public SpecialListBean1 createFromParcel(Parcel in) {
            return new SpecialListBean1(in);
        }

        @Override
        public SpecialListBean1[] newArray(int size) {
            return new SpecialListBean1[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order is a contract with the Parcel constructor: swapping two writes here without
        // swapping the matching reads would, for example, land the title in uuid.
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(big_cover);
        dest.writeString(publish_time);
        dest.writeString(pv_num);
        dest.writeString(uv_num);
        dest.writeString(vv_num);
        dest.writeString(zan_num);
        dest.writeString(comment_num);
        // The list goes last; writeList records each element's type so that readList can rebuild
        // it on the other side.
        dest.writeList(column_info);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; it is protected, so outside code
     * normally goes through CREATOR.
     */
    protected SpecialListBean1(Parcel in) {

        uuid = in.readString();
        title = in.readString();
        cover = in.readString();
        big_cover = in.readString();
        publish_time = in.readString();
        pv_num = in.readString();
        uv_num = in.readString();
        vv_num = in.readString();
        zan_num = in.readString();
        comment_num = in.readString();
        // readList appends into the list passed to it, so an empty ArrayList is created first.
        column_info = new ArrayList<>();
        in.readList(column_info, HotcolumBean.class.getClassLoader());
    }
}
