/*
 * Adds a skill with up to three pictures through uploadFile, or deletes one by its id through
 * postDataLogged.
 */
package api;

import android.content.Context;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

import java.io.File;

/**
 * 新增、删除技能
 * 
 */
public class SkillEditor extends BaseDataRequest {

	public SkillEditor(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void addSkill(String uid, String skillName, String skillPic1,
			String skillPic2, String skillPic3) {
		params.put("uid", uid);
		params.put("skillName", skillName);

		// Each picture key is put into one of the two maps: a path that isEmptyString treats as
		// non-empty goes to fileParams as a File, otherwise an empty string goes to params, so the
		// key is sent either way.
		if (!BaseActivity.isEmptyString(skillPic1)) {
			// The File is only built from the path; whether it exists is not checked here.
			File file = new File(skillPic1);
			fileParams.put("skillpic1", file);
		} else {
			params.put("skillpic1", "");
		}

		if (!BaseActivity.isEmptyString(skillPic2)) {
			File file = new File(skillPic2);
			fileParams.put("skillpic2", file);
		} else {
			params.put("skillpic2", "");
		}

		if (!BaseActivity.isEmptyString(skillPic3)) {
			File file = new File(skillPic3);
			fileParams.put("skillpic3", file);
		} else {
			params.put("skillpic3", "");
		}

		uploadFile("http://203.0.113.10:80/DDB/app/addSkill.html", params,
				fileParams);
	}

	public void deleteSkill(String skillId) {
		params.put("skillid", skillId);

		postDataLogged("http://203.0.113.10:80/DDB/app/delSkill.html", params);
	}

}
