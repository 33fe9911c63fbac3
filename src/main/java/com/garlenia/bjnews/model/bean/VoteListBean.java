/*
 * Holds one vote question as parsed data: its title, ids, counts, add time and option list, plus
 * two flags the client sets itself, finished and voted. getItemType combines the finished flag,
 * the has_image code and each option's is_ballot code into an int from 1 to 4. The options must
 * therefore be set before getItemType is called on an unfinished item.
 */
package com.garlenia.bjnews.model.bean;

import java.util.List;

public class VoteListBean {

    /**
     * Read by getItemType only when the vote is not finished; an empty list there counts as no
     * option chosen.
     */
    private List<OptionListBean> option_list;
    private String person_login_num;
    private String person_no_login_num;
    private String select_num;
    private String q_title;
    private String q_id;
    private String ballot_id;
    private String has_image;
    private String add_time;

    /**
     * Set only through setFininshed and never derived from the other fields; when true,
     * getItemType returns 2 or 4 without touching option_list.
     */
    private boolean isFininshed;
    public String getAdd_time() {
        return add_time;
    }

    public String getBallot_id() {
        return ballot_id;
    }

    public String getHas_image() {
        return has_image;
    }

    public boolean isFininshed() {
        return isFininshed;
    }

    //根据是否已结束、是否带图以及是否已有选中项返回条目类型
    public int getItemType(){
        // A finished item maps by image code alone: "2" gives 2, and any other value, null
        // included, gives 4.
        if (isFininshed){
            if("2".equals(has_image)){
                return 2;
            }else {
                return 4;
            }
        }else {
            // An open item also depends on whether any option has is_ballot "1". For example,
            // has_image "0" with options marked "0" and "1" stops the loop at the second option
            // and returns 4, and with no option marked it returns 3.
            if("2".equals(has_image)){
                boolean isSelect=false;
                // Scans the options in order and stops at the first match; option_list must not be
                // null on this path.
                for (int j = 0; j < option_list.size(); j++) {
                    if ("1".equals(option_list.get(j).getIs_ballot())) {
                        isSelect = true;
                        break;
                    }
                }
                if(isSelect){
                    return 2;
                }else {
                    return 1;
                }
            }else {
                boolean isSelect=false;
                for (int j = 0; j < option_list.size(); j++) {
                    if ("1".equals(option_list.get(j).getIs_ballot())) {
                        isSelect = true;
                        break;
                    }
                }
                if(isSelect){
                    return 4;
                }else {
                    return 3;
                }
            }

        }
    }

    public List<OptionListBean> getOption_list() {
        return option_list;
    }

    public String getPerson_login_num() {
        return person_login_num;
    }

    public String getPerson_no_login_num() {
        return person_no_login_num;
    }

    public String getSelect_num() {
        return select_num;
    }

    public String getQ_title() {
        return q_title;
    }

    public String getQ_id() {
        return q_id;
    }

    /**
     * Kept apart from the is_ballot marks in option_list; getItemType never reads it, so setting
     * it alone does not change the item type.
     */
    private boolean isVoted = false;

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBallot_id(String ballot_id) {
        this.ballot_id = ballot_id;
    }

    public void setHas_image(String has_image) {
        this.has_image = has_image;
    }

    public void setFininshed(boolean fininshed) {
        isFininshed = fininshed;
    }

    public void setOption_list(List<OptionListBean> option_list) {
        this.option_list = option_list;
    }

    public void setPerson_login_num(String person_login_num) {
        this.person_login_num = person_login_num;
    }

    public void setPerson_no_login_num(String person_no_login_num) {
        this.person_no_login_num = person_no_login_num;
    }

    public void setSelect_num(String select_num) {
        this.select_num = select_num;
    }

    public void setQ_title(String q_title) {
        this.q_title = q_title;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }


    private String person_num;

    public String getPerson_num() {
        return person_num;
    }

    public void setPerson_num(String person_num) {
        this.person_num = person_num;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }
}
