/*
 * City picker screen. It builds CityModel entries from the application's city list, tags each one
 * with its pinyin initial, sorts them with CityComparator, and shows them in a list beside a
 * letter side bar. Touching a letter scrolls the list to that letter's section through
 * SideBarTouchListener, and tapping a row returns the city through CityItemClickListener. Both
 * listeners read the package-visible adapter and cityListView fields, which initPullRefresh sets.
 */
package com.obleria.product.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.sortlistview.CharacterParser;
import com.obleria.product.sortlistview.CityAdapter;
import com.obleria.product.sortlistview.CityComparator;
import com.obleria.product.sortlistview.CityModel;
import com.obleria.product.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


public class ShaiXuanChooseCityActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shaixuan_choose_city);
    }

    private SideBar sideBar;
    private TextView dialogText;
    CityAdapter adapter;
    private List cities;
    private CharacterParser pinyinHelper;
    private CityComparator comparator;
    ListView listView;
    ListView cityListView;


    /**
     * Maps each city HashMap's CityName and CitySort to a CityModel through toSafeString; sort
     * letters stay unset here and are filled in later by withSortLetters.
     */
    public List loadCities() {
        List cities = new ArrayList();
        ArrayList<HashMap> cityMaps = MyApplication.getInstance().getAllCities();
        for (HashMap map : cityMaps) {
            CityModel cityModel = new CityModel();
            cityModel.setName(BaseActivity.toSafeString(map.get("CityName")));
            cityModel.setSort(BaseActivity.toSafeString(map.get("CitySort")));
            System.out.println(cityModel.getSort());
            cities.add(cityModel);
        }
        return cities;
    }

    @Override
    public void initPullRefresh() {
        setTitle("选择城市");

        cities = loadCities();
        pinyinHelper = CharacterParser.getInstance();
        comparator = new CityComparator();

        // The side bar displays the currently touched letter in dialogText.
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));
        cityListView = (ListView) findViewById(R.id.country_lvcountry);

        cityListView.setOnItemClickListener(new CityItemClickListener(this));

        // withSortLetters returns new models, so the list is replaced before it is sorted and
        // handed to the adapter.
        cities = withSortLetters(cities);
        Collections.sort(cities, comparator);
        adapter = new CityAdapter(context, cities);
        cityListView.setAdapter(adapter);

    }

    // Copies the cities and tags each with the upper-case first letter of its pinyin, or "#"
    private List withSortLetters(List cityModels) {
        List modelList = new ArrayList();
        for (int i = 0; i < cityModels.size(); i++) {
            CityModel item = new CityModel();
            item.setName(((CityModel) cityModels.get(i)).getName());
            item.setSort(((CityModel) cityModels.get(i)).getSort());

            String pinyin = pinyinHelper
                    .getSpelling(((CityModel) cityModels.get(i)).getName());
            String sortString = "";
            // An empty spelling leaves sortString empty, which fails the letter test below and
            // files the city under "#".
            if (pinyin.length() != 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }

            // Only one Latin letter passes: a spelling "beijing" gives "B", while a leading digit
            // or symbol gives "#".
            if (sortString.matches("[A-Z]")) {
                item.setLetter(sortString.toUpperCase());
            } else {
                item.setLetter("#");
            }

            modelList.add(item);
        }
        return modelList;

    }

    /**
     * Shows the cities whose name contains keyword or whose pinyin spelling starts with it. A null
     * or empty keyword shows the full list again, and that list itself is re-sorted in place.
     */
    private void filterCities(String keyword) {
        List matchedCities = new ArrayList();

        if (TextUtils.isEmpty(keyword)) {
            matchedCities = cities;
        } else {
            boolean contains = false;
            matchedCities.clear();
            for (Iterator modelItr = cities.iterator(); modelItr.hasNext(); ) {
                CityModel model = (CityModel) modelItr.next();
                String searchName = model.getName();
                // Both tests are plain, case-sensitive String comparisons.
                contains = (searchName.indexOf(keyword) != -1)
                        || pinyinHelper.getSpelling(searchName).startsWith(
                        keyword);

                if (contains) {
                    matchedCities.add(model);
                }
            }

        }

        Collections.sort(matchedCities, comparator);
        adapter.updateList(matchedCities);
    }

    // Strips a leading province part and the trailing "市" from a city name
    public static String extractCityName(String city) {
        // "广东省广州市" gives "广州" (the part between 省 and 市), "北京市" gives "北京", a name with neither
        // marker is returned whole, and null becomes an empty string.
        if (null != city) {
            if (city.contains("省")) {
                city = city.substring(city.indexOf("省") + 1,
                        city.contains("市") ? city.indexOf("市") : city.length());
            } else {
                city = city.substring(0, city.contains("市") ? city.indexOf("市") : city.length());
            }
        } else {
            city = "";
        }
        return city;
    }
}
