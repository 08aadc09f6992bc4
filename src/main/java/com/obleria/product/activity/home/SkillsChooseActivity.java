/*
 * Skill picker screen. It loads all skill groups with FindAllTypes and shows them in an expandable
 * list; the right-hand button returns the checked child ids. The ids already chosen arrive in the
 * "moldid" extra, and SkillsDataListener uses them to check matching children and expand their
 * groups. The result is sent back under "moldid" and also kept in MyApplication.chosenMoldIds.
 */
package com.obleria.product.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.adapter.SkillsExpandableAdapter;
import com.obleria.product.data.OnDataGetListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import task.FindAllTypes;

public class SkillsChooseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_choose_skills);

    }

    ExpandableListView expandableList;
    SkillsExpandableAdapter adapter;

    /**
     * Each group is a HashMap whose "child" entry lists child maps with an "id" and an optional
     * "isCheck" flag; SkillsDataListener appends to this list, then notifies the adapter built on
     * it.
     */
    ArrayList groups = new ArrayList();
    ArrayList checkedGroups = new ArrayList();
    String moldId;

    @Override
    public void initPullRefresh() {
        setTitle("技能");
        setRightText("确定");
        moldId = getIntent().getStringExtra("moldid");
        expandableList = (ExpandableListView) findViewById(R.id.ex_lv);
        FindAllTypes findAllTypes = new FindAllTypes(context, createSkillsListener());
        findAllTypes.findAllTypes();

        adapter = new SkillsExpandableAdapter(groups, context);
        expandableList.setAdapter(adapter);
        // Message 0 is sent while the request is pending; SkillsDataListener sends message 1 on
        // both success and error.
        handler.sendEmptyMessage(0);
    }

    private OnDataGetListener createSkillsListener() {
        return new SkillsDataListener(this);
    }

    // Returns the checked skill ids as a comma-separated list
    @Override
    public void onRightClick() {
        String checkedIds = "";
        for (Iterator itor = groups.iterator(); itor.hasNext(); ) {
            HashMap map = (HashMap) itor.next();
            List children = toArrayList(map.get("child"));
            for (Iterator childItor = children.iterator(); childItor.hasNext(); ) {
                HashMap childrenMap = (HashMap) childItor.next();
                if (toBoolean(childrenMap.get("isCheck"))) {
                    checkedIds += childrenMap.get("id") + ",";

                }
            }
        }
        // Drops the trailing comma, so checked ids 3 and 7 give "3,7"; with nothing checked, the
        // result stays an empty string.
        if (checkedIds.length() > 0) {
            checkedIds = checkedIds.substring(0, checkedIds.length() - 1);
        }
        MyApplication.chosenMoldIds = checkedIds;
        Intent data = new Intent();
        data.putExtra("moldid", checkedIds);
        setResult(RESULT_OK, data);
        finish();

    }

}
