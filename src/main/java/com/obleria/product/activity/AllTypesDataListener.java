/*
 * Handles the category list response for AllTypesActivity by laying each parent category's
 * children out in rows of four for a grid adapter. Each row map holds the parent's "title" and
 * "id" plus child1 to child4 cell maps, and the first cell for every parent is a "全部" entry. Rows
 * are appended to activity.items, and the adapter is refreshed once at the end. When the code is
 * not "0", the "msg" field is shown as a toast.
 */
package com.obleria.product.activity;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class AllTypesDataListener implements OnDataGetListener {
    final AllTypesActivity activity;

    AllTypesDataListener(AllTypesActivity alltypesactivity) {
        activity = alltypesactivity;
    }

    public void onError(String error) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(error);
    }

    public void onSucess(String result) {
        // The dialog is hidden before parsing, so it closes on both the success and the error
        // branch.
        activity.handler.sendEmptyMessage(1);
        HashMap hashmap = JsonParser.parse(result);
        // Success needs the parsed JSON to carry code "0" as a string; "msg" then holds the parent
        // list.
        if (hashmap != null && "0".equals(hashmap.get("code"))) {
        	ArrayList arraylist = AllTypesActivity.toArrayList(hashmap.get("msg"));
        	// A copy of this "全部" map heads each parent's list, so each keeps its own parent's "title".
        	HashMap root = new HashMap<String, Object>();
        	root.put("name", "全部");
        	for (Iterator iterator = arraylist.iterator(); iterator.hasNext();) {
        		
            HashMap parent = (HashMap) iterator.next();
    		ArrayList cells;
            HashMap row;
            
			// Cells are the "全部" copy followed by the parent's children. For example, 6 children
			// give 7 cells: one full row from cells 0–3 and a partial row of 3.
			cells = new ArrayList<HashMap<String, Object>>(); 
            	cells.add(new HashMap<String, Object>(root));
            	cells.addAll(AllTypesActivity.toArrayList(parent.get("child")));
            	// full rows of four children
            	for (int k = 0; k < cells.size() / 4; k++) {

                    row = new HashMap<String, Object>();

                    row.put("title", parent.get("name"));
                    row.put("id", parent.get("id"));

                    hashmap = ((HashMap) cells.get(k * 4));
                    // The parent's name is written in place into each child map from the response,
                    // so every cell carries "title" as well as the row.
                    hashmap.put("title", parent.get("name"));
                    row.put("child1", hashmap);
                    hashmap = (HashMap) cells.get(k * 4 + 1);
                    hashmap.put("title", parent.get("name"));
                    row.put("child2", hashmap);
                    hashmap = (HashMap) cells.get(k * 4 + 2);
                    hashmap.put("title", parent.get("name"));
                    row.put("child3", hashmap);
                    hashmap = (HashMap) cells.get(k * 4 + 3);
                    hashmap.put("title", parent.get("name"));
                    row.put("child4", hashmap);

                    activity.items.add(row);
                }

                // remaining partial row
                if (cells.size() % 4 != 0) {
                    row = new HashMap<String, Object>();
                    // Starts at the first cell not placed in a full row. With 7 cells that is
                    // index 4, and j1 % 4 + 1 gives the keys child1 to child3, so child4 is absent
                    // from that row.
                    for (int j1 = (cells.size() / 4) * 4; j1 < cells.size(); j1++) {
                        hashmap = (HashMap) cells.get(j1);
                        hashmap.put("title", parent.get("name"));
                        row.put("child" + (j1 % 4 + 1), hashmap);
                    }

                    row.put("title", parent.get("name"));
                    row.put("id", parent.get("id"));
                    activity.items.add(row);
                }
            

        	}
            System.out.println(activity.items.toString());
            // Called once after every parent has been added, not once per row.
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showToast(hashmap.get("msg"));
        }
    }
}
