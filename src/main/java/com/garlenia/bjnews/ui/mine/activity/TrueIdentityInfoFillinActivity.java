/*
 * Shows a form for the user's real-name profile (name, sex, birthday, ID number, area, company,
 * recommend code), prefills it from the cached UserInfoBean, and submits it to the server.
 * initData starts an asynchronous download of a province/city/district tree while it fills the
 * form. parseAreaJson turns that JSON, or a cached copy, into three parallel nested lists that
 * feed a three-level options picker. The chosen area is kept as comma-joined names in areaNames
 * and ids in areaIds, and areaNames also decides which entries the picker preselects. On a
 * successful commit the cached UserInfoBean is updated and the activity closes with RESULT_OK.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DateTimeUtils;
import com.facebook.stetho.common.LogUtil;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.ProvinceBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.utils.HotwordUtils;
import com.garlenia.bjnews.utils.ListUtils;
import com.google.gson.Gson;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrueIdentityInfoFillinActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * Sex code posted to the server: "1" or "2" when set from the picker result, otherwise empty
     * or whatever code the cache held.
     */
    private String sex = "";
    @BindView(R.id.et_idcardnum)
    EditText etIdcardnum;
    @BindView(R.id.et_recommend_code)
    EditText et_recommend_code;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;
    @BindView(R.id.iv_clearidcardnum)
    ImageView ivClearidcardnum;
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * Initial capacity for the area lists only; it does not limit their size.
     */
    int listCapacity = 20;
    /**
     * provinces, cities and districts are parallel: cities.get(i) holds the cities of
     * provinces.get(i), and districts.get(i).get(j) holds the districts of that province's j-th
     * city, the shape setPicker takes.
     */
    private ArrayList<ProvinceBean.AreaBean> provinces = new ArrayList<>(listCapacity);
    private ArrayList<List<ProvinceBean.AreaBean>> cities = new ArrayList<>(listCapacity);
    private ArrayList<List<List<ProvinceBean.AreaBean>>> districts = new ArrayList<>(listCapacity);
    /**
     * Raw JSON from the last network response; cachedAreaJson holds the copy read from CacheHelper
     * under "area_json".
     */
    private String areaJson = null;
    private String cachedAreaJson = null;
    /**
     * Set true only by a parse of network JSON; once it is true, parseAreaJson returns at once, so
     * any later cache or network data is ignored.
     */
    private boolean areaLoaded = false;
    /**
     * areaIds and areaNames hold the chosen area as "province,city,district" strings, ids for the
     * server and names for display and preselection; a missing level leaves an empty slot, e.g.
     * "P,C,".
     */
    private String areaIds = "";
    private String areaNames = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_true_identity_info_fillin;

    }

    @BindView(R.id.root_layout)
    RelativeLayout root_layout;

    /**
     * Fetches the area tree as a raw string; a successful body goes to onAreaJsonLoaded, a non-2xx
     * response is ignored, and a failure is only logged, leaving the lists to the cache fallback
     * in onClick.
     */
    private void loadAreas() {
        RetrofitManager.getInstance().createScalarsService(ApiStore.class)
                .getArea()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                String json = response.body();
                                onAreaJsonLoaded(json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LogUtil.i("onResponse,onFailure=" + t.getMessage());
                    }
                });

    }

    /**
     * Turns areaNames into picker positions [province, city, district], using a fixed default area
     * string when areaNames is empty. Each level is looked up inside the one above, and a level
     * that is absent or not found stays 0. For example "P,C," splits into ["P","C"] because split
     * drops trailing empty strings, so the district index stays 0.
     */
    private int[] getAreaIndexes() {
        int[] areaIndexes = new int[3];
        String areaStr = TextUtils.isEmpty(areaNames) ? "河北省,衡水市,桃城区" : areaNames;
        String[] areaArrs = areaStr.split(",");
        for (int i = 0, len = areaArrs.length; i < len; i++) {
            switch (i) {
                case 0:
                    areaIndexes[i] = provinceIndex(areaArrs[i]);
                    break;
                case 1:
                    areaIndexes[i] = cityIndex(areaIndexes[0], areaArrs[i]);
                    break;
                case 2:
                    areaIndexes[i] = districtIndex(areaIndexes[0], areaIndexes[1], areaArrs[i]);
                    break;
            }
        }
        return areaIndexes;
    }

    /**
     * Falls back to the JSON cached by an earlier network parse; save=false keeps areaLoaded
     * false, so a later network response still replaces these lists. An empty cache makes
     * parseAreaJson fail at its first JSON step and catch it, leaving the lists as they were.
     */
    private void loadCachedArea() {
        if (TextUtils.isEmpty(cachedAreaJson)) {
            cachedAreaJson = CacheHelper.getString("area_json");
        }
        parseAreaJson(cachedAreaJson, false);
    }

    /**
     * True if any of the three lists is empty; the picker is shown only when all three have data.
     */
    private boolean isAreaEmpty() {
        return ListUtils.isListEmpty(provinces) || ListUtils.isListEmpty(cities) || ListUtils.isListEmpty(districts);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 333 is the sex chooser started in onClick; result codes 1 and 2 set the label
        // and the code, and any other result leaves both as they were.
        if (resultCode == 1 && requestCode == 333) {
            tvSex.setText("男");
            sex = "1";

        }
        if (resultCode == 2 && requestCode == 333) {
            tvSex.setText("女");
            sex = "2";

        }
    }

    @OnClick({R.id.iv_left, R.id.tv_commit, R.id.ly_sex, R.id.ly_birthday, R.id.ly_area, R.id.iv_clear_name, R.id.iv_clearidcardnum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                String content_name = etName.getText().toString().trim();
                String content_tv_sex = tvSex.getText().toString().trim();
                String content_address = tvBirthday.getText().toString().trim();
                String content_idcardnum = etIdcardnum.getText().toString().trim();
                String content_recommend_code = et_recommend_code.getText().toString().trim();
                String content_company = et_company.getText().toString().trim();
                // Submission is refused only when every field and areaIds are all empty; any one
                // filled field is enough, so partial profiles are sent. Sex is tested through its
                // label text, while the sex field is what gets posted.
                if (TextUtils.isEmpty(content_name) && TextUtils.isEmpty(content_tv_sex) && TextUtils.isEmpty(content_address) && TextUtils.isEmpty(content_idcardnum) && TextUtils.isEmpty(content_recommend_code) && TextUtils.isEmpty(content_company) && TextUtils.isEmpty(areaIds)) {
                    showToast(R.string.s_have_no_check_any_option);
                    return;
                }
                // content_address holds the birthday label text and is passed as the birthday
                // argument; areaIds is passed as the city value.
                submitUserInfo(content_name, content_address, content_idcardnum, content_company, content_recommend_code, areaIds, areaNames);

                break;
            case R.id.iv_clearidcardnum:
                etIdcardnum.setText("");
                break;
            case R.id.iv_clear_name:
                etName.setText("");
                break;
            case R.id.iv_left:
                finish();

                break;
            case R.id.ly_sex:
                startActivityForResult(AlterSexActivity.class, 333);
                break;
            case R.id.ly_birthday:
                // Hides the soft keyboard before the dialog picker opens; the chosen date is
                // written into tvBirthday through DateTimeUtils.formatDate.
                HotwordUtils.hideKeyboard(BaseApp.getInstance(), view);
                //时间选择器
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(TrueIdentityInfoFillinActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvBirthday.setText("" + DateTimeUtils.formatDate(date.getTime()));

                    }
                });
                timePickerBuilder.setSubmitText("完成");//确定按钮文字
                timePickerBuilder.setCancelText("取消");//取消按钮文字
                timePickerBuilder.setTitleText("选择日期");//标题文字
                timePickerBuilder.setTitleSize(20);
                timePickerBuilder.setContentTextSize(20);
                timePickerBuilder.setTextColorCenter(ContextCompat.getColor(this, R.color.color_3535));
                timePickerBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.color_themecolor));
                timePickerBuilder.setCancelColor(ContextCompat.getColor(this, R.color.color_themecolor));
                timePickerBuilder.setTitleBgColor(ContextCompat.getColor(this, R.color.white));
                timePickerBuilder.setBgColor(ContextCompat.getColor(this, R.color.white));
                timePickerBuilder.setSubCalSize(20);
                timePickerBuilder.isDialog(true);
                // Empty unit labels for all six columns, so no text is drawn beside the values.
                timePickerBuilder.setLabel("", "", "", "", "", "");
                // 只显示年、月、日
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                timePickerBuilder.isCenterLabel(false);
                timePickerBuilder.isCyclic(false);
                timePickerBuilder.setItemVisibleCount(7);
                // The picker is attached to root_layout, placing it inside this screen's layout.
                timePickerBuilder.setDecorView(root_layout);
                timePickerBuilder.build().show();

                break;
            case R.id.ly_area:
                // If the network data has not arrived yet, the cached JSON is tried first; the
                // user is told the area is still loading only when a list is still empty after
                // that.
                if (isAreaEmpty()) {
                    loadCachedArea();
                    if (isAreaEmpty()) {
                        showToast(R.string.s_area_loading);
                        return;
                    } else {
                        showAreaPicker(view);
                    }
                } else {
                    showAreaPicker(view);
                }
                break;
        }
    }

    /**
     * Strips the separators for display, e.g. "P,C,D" becomes "PCD"; null or empty input is
     * returned as is.
     */
    private String removeCommas(String replaceAll) {
        return !TextUtils.isEmpty(replaceAll) ? replaceAll.replaceAll(",", "") : replaceAll;
    }

    private int provinceIndex(String tempProvince) {
        return indexOfArea(provinces, tempProvince);
    }

    /**
     * Network path: save=true caches the JSON and marks the area as loaded.
     */
    private void onAreaJsonLoaded(String json) {
        areaJson = json;
        parseAreaJson(areaJson, true);
    }

    /**
     * 获取地区的名称
     */
    private String joinAreaNames(String province, String city, String district) {
        // Always emits two commas, so a missing city or district leaves an empty slot: ("P", "",
        // "") gives "P,,". The fixed positions let getAreaIndexes split the string back by level.
        StringBuilder areaBuilder = new StringBuilder(10);
        areaBuilder.append(province);
        areaBuilder.append(",");
        if (!TextUtils.isEmpty(city)) {
            areaBuilder.append(city);
        }
        areaBuilder.append(",");
        if (!TextUtils.isEmpty(district)) {
            areaBuilder.append(district);
        }
        return areaBuilder.toString();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The area download starts first, so it can run while the form is filled from the cache
        // below.
        setSwipeBackEnable(false);
        loadAreas();

        // Shows each clear button only while its field has text. RxTextView.textChanges also emits
        // the current text on subscribe, and the setText calls below pass through these observers
        // as well.
        addDisposable(RxTextView.textChanges(etName).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (TextUtils.isEmpty(charSequence.toString())) {
                    ivClearName.setVisibility(View.GONE);
                } else {
                    ivClearName.setVisibility(View.VISIBLE);
                }
            }
        }));
        addDisposable(RxTextView.textChanges(etIdcardnum).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (TextUtils.isEmpty(charSequence.toString())) {
                    ivClearidcardnum.setVisibility(View.GONE);
                } else {
                    ivClearidcardnum.setVisibility(View.VISIBLE);
                }
            }
        }));
        // Only non-empty cached values are copied in, so an empty cached field leaves the view's
        // current text.
        UserInfoBean userInfoBean = CacheHelper.getObject(UserInfoBean.class);
        if (userInfoBean != null) {
            if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
                etName.setText(userInfoBean.getNickname());
            }
            if (!TextUtils.isEmpty(userInfoBean.getSex())) {
                sex = userInfoBean.getSex();
                // Only codes "1" and "2" get a label; any other non-empty code is kept in sex but
                // leaves tvSex unchanged.
                switch (userInfoBean.getSex()) {
                    case "1":
                        tvSex.setText("男");
                        break;
                    case "2":
                        tvSex.setText("女");
                        break;

                }
            }
            if (!TextUtils.isEmpty(userInfoBean.getBirthday())) {
                tvBirthday.setText(userInfoBean.getBirthday());
            }
            if (!TextUtils.isEmpty(userInfoBean.getId_card_no())) {
                etIdcardnum.setText(userInfoBean.getId_card_no());
            }
            if (!TextUtils.isEmpty(userInfoBean.getCity())) {
                tvArea.setText(removeCommas(userInfoBean.getCity()));
            }
            if (!TextUtils.isEmpty(userInfoBean.getCompany())) {
                et_company.setText(userInfoBean.getCompany());
            }
            if (!TextUtils.isEmpty(userInfoBean.getRecommend_code())) {
                et_recommend_code.setText(userInfoBean.getRecommend_code());
            }
            // Copying the cached area names lets getAreaIndexes preselect the saved area when the
            // picker opens.
            if (userInfoBean.getCity() != null) {
                areaNames = userInfoBean.getCity();

            }

        }
    }

    /**
     * Converts "-" separators to ",", e.g. "P-C-D" to "P,C,D"; null or empty input is returned
     * unchanged.
     */
    private String replaceDashes(String replaceAll) {
        return !TextUtils.isEmpty(replaceAll) ? replaceAll.replaceAll("-", ",") : replaceAll;
    }

    /**
     * synchronized serializes parses on this instance, since the cache path and the network path
     * both write the same three lists.
     */
    private synchronized void parseAreaJson(String json, boolean save) {
        //已经加载过，直接返回
        if (areaLoaded) {
            return;
        }
        try {
            JSONObject areaObj = new JSONObject(json);
            JSONArray provinceArr = areaObj.getJSONArray("data");
            // The lists are cleared once the data array is found, so a second parse, such as cache
            // then network, replaces them instead of appending.
            provinces.clear();
            cities.clear();
            districts.clear();
            Gson gson = new Gson();
            // Each province adds exactly one entry to each of the three lists, so index i is
            // shared by all three.
            for (int i = 0, length = provinceArr.length(); i < length; i++) {
                ProvinceBean provinceBean = gson.fromJson(provinceArr.optJSONObject(i).toString(), ProvinceBean.class);
                provinces.add(provinceBean.getAreaBean());
                List<ProvinceBean.CityBean> cityBeans = provinceBean.getSub();
                List<ProvinceBean.AreaBean> tempCities = new ArrayList<>(listCapacity);
                List<List<ProvinceBean.AreaBean>> tempDistricts = new ArrayList<>(listCapacity);
                if (!ListUtils.isListEmpty(cityBeans)) {
                    int citySize = cityBeans.size();
                    for (int j = 0; j < citySize; j++) {
                        tempCities.add(cityBeans.get(j).getAreaBean());
                        List<ProvinceBean.AreaBean> districtBeans = cityBeans.get(j).getSub();
                        List<ProvinceBean.AreaBean> tempDistrict = new ArrayList<>(listCapacity);
                        if (!ListUtils.isListEmpty(districtBeans)) {
                            int districtSize = districtBeans.size();
                            for (int k = 0; k < districtSize; k++) {
                                tempDistrict.add(districtBeans.get(k));
                            }
                            tempDistricts.add(tempDistrict);
                        } else {
                            // A city without districts gets one blank entry, so
                            // districts.get(i).get(j) is never empty.
                            tempDistrict.add(new ProvinceBean.AreaBean("", ""));
                            tempDistricts.add(tempDistrict);
                        }

                    }
                } else {
                    // A province without cities gets one blank city holding one blank district,
                    // giving cities[i]=[blank] and districts[i]=[[blank]], so every index path the
                    // picker can select exists.
                    tempCities.add(new ProvinceBean.AreaBean("", ""));
                    List<ProvinceBean.AreaBean> tempDistrict = new ArrayList<>(1);
                    tempDistrict.add(new ProvinceBean.AreaBean("", ""));
                    tempDistricts.add(tempDistrict);
                }
                cities.add(tempCities);
                districts.add(tempDistricts);
            }
            // Reached only if every entry parsed without throwing, so only a parsed response is
            // cached.
            if (save) {
                CacheHelper.putString("area_json", json);
            }
            // A cache parse (save=false) leaves the flag false, while a network parse sets it true
            // and blocks any further parse. If an exception is caught below, the flag keeps its
            // value, so a later call parses again.
            areaLoaded = save;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择城市
     */
    private void showAreaPicker(View view) {
        HotwordUtils.hideKeyboard(BaseApp.getInstance(), view);
        // The listener receives the selected position at each level; options2 and options3 index
        // into the lists of the chosen province and city.
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String name_province = provinces.get(options1).getName();
                String id_province = provinces.get(options1).getCity_id();
                String name_city = "";
                String id_city = "";
                String name_area = "";
                String id_area = "";

                // City and district values default to empty strings and are read only when the
                // list at that position is non-empty.
                if (!cities.get(options1).isEmpty()) {
                    name_city = cities.get(options1).get(options2).getName();
                    id_city = cities.get(options1).get(options2).getCity_id();
                }
                if (!cities.isEmpty() && !districts.get(options1).isEmpty() && !districts.get(options1).get(options2).isEmpty()) {
                    name_area = districts.get(options1).get(options2).get(options3).getName();
                    id_area = districts.get(options1).get(options2).get(options3).getCity_id();
                }
                // areaNames is updated here too, so reopening the picker preselects this choice.
                areaNames = joinAreaNames(name_province, name_city, name_area);
                tvArea.setText(removeCommas(areaNames));
                areaIds = joinAreaIds(id_province, id_city, id_area);
            }

        });
        optionsPickerBuilder.setTextColorCenter(-16777216);
        optionsPickerBuilder.setTextColorOut(-16777216);
        optionsPickerBuilder.setContentTextSize(20);
        optionsPickerBuilder.setTitleSize(20);
        optionsPickerBuilder.setSubCalSize(20);
        optionsPickerBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.color_themecolor));
        optionsPickerBuilder.setCancelColor(ContextCompat.getColor(this, R.color.color_themecolor));
        optionsPickerBuilder.setTitleBgColor(ContextCompat.getColor(this, R.color.white));
        optionsPickerBuilder.setBgColor(ContextCompat.getColor(this, R.color.white));
        optionsPickerBuilder.isDialog(false);
        optionsPickerBuilder.setOutSideCancelable(true);
        optionsPickerBuilder.isCenterLabel(false);
        optionsPickerBuilder.setDecorView(root_layout);
        optionsPickerBuilder.setItemVisibleCount(7);
        OptionsPickerView pvOptions = optionsPickerBuilder.build();

        // setPicker links the three parallel lists, so the second and third wheels follow the
        // selection above them.
        pvOptions.setPicker(provinces, cities, districts);
        // 按已保存的地区预先选中
        int[] areaIndexes = getAreaIndexes();
        // Any level that was not found falls back to 0, the first entry.
        pvOptions.setSelectOptions(areaIndexes[0], areaIndexes[1], areaIndexes[2]);
        pvOptions.show();

    }

    /**
     * Returns 0 when province is past the end of cities, just as when no city matches.
     */
    private int cityIndex(int province, String city) {
        return province < cities.size() ? indexOfArea(cities.get(province), city) : 0;
    }

    /**
     * Both indexes are range-checked before use, and any miss returns 0.
     */
    private int districtIndex(int province, int city, String district) {
        if (province < districts.size()) {
            List<List<ProvinceBean.AreaBean>> districtList = districts.get(province);
            if (!ListUtils.isListEmpty(districtList) && city < districtList.size()) {
                return indexOfArea(districtList.get(city), district);
            }
        }
        return 0;
    }

    /**
     * 获取地区的索引
     */
    private int indexOfArea(List<ProvinceBean.AreaBean> list, String area) {
        // Returns the first entry whose name contains area, not only an exact match, and 0
        // otherwise. An empty area matches index 0, since every string contains the empty string.
        int defaultIndex = 0;
        if (!ListUtils.isListEmpty(list)) {
            for (int i = 0, size = list.size(); i < size; i++) {
                if (list.get(i).getName().contains(area)) {
                    return i;
                }
            }
        }
        return defaultIndex;
    }


    /**
     * Like joinAreaNames, but tests only for null: ("1","2",null) gives "1,2,", and an empty
     * string is appended as itself.
     */
    private String joinAreaIds(String province, String city, String district) {
        StringBuilder builder = new StringBuilder(10);
        builder.append(province);
        builder.append(",");
        if (city != null) {
            builder.append(city);
        }

        builder.append(",");

        if (district != null) {
            builder.append(district);
        }
        return builder.toString();
    }

    /**
     * The areaNames parameter shadows the field of the same name; city carries areaIds to the
     * server, while areaNames goes only into the local cache.
     */
    private void submitUserInfo(String nick_name, String birthday, String id_card_no, String company, String recommend_code, String city, String areaNames) {
        // The progress dialog is closed in onFailure and in onComplete.
        showProgressDialog();
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .perfectUserInfo(nick_name, sex, birthday, id_card_no, city, company, recommend_code)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<com.garlenia.bjnews.model.bean.Response>() {

                    @Override
                    public void onSuccess(com.garlenia.bjnews.model.bean.Response response, String message) {
                        showToast("" + message);
                        // The cached bean is read again and updated with the values just sent, so
                        // the next initData prefills the new profile; RESULT_OK tells the caller
                        // the save succeeded.
                        UserInfoBean userInfoBean = CacheHelper.getObject(UserInfoBean.class);
                        userInfoBean.setNickname(nick_name);
                        userInfoBean.setSex(sex);
                        userInfoBean.setBirthday(birthday);
                        userInfoBean.setId_card_no(id_card_no);
                        userInfoBean.setCompany(company);
                        userInfoBean.setRecommend_code(recommend_code);
                        // The stored city is the name string, with any "-" turned into ",".
                        userInfoBean.setCity(replaceDashes(areaNames));
                        CacheHelper.saveObject(userInfoBean);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with addDisposable, alongside the text
                        // watchers.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });


    }
}
