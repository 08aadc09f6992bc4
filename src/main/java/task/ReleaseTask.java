/*
 * Publishes a new task as a multipart upload. Text fields go into params and up to three picture
 * files into fileParams, and uploadFile receives both maps. The user id is read from
 * MyApplication.userInfo, which must be set.
 */
package task;

import android.content.Context;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;

import java.io.File;

/***
* 发布任务接口
*/
public class ReleaseTask extends BaseDataRequest {

	public ReleaseTask(Context context, OnDataGetListener listener) {
		super(context, listener);
	}
	public void releaseTask(String title,String moldId,String farmoldId,
			String phone,String phoneState,String sex,String timeslot,
			String id,String address,String addrState,String reward,
			String remake,String pic1,String pic2,String pic3){
		// Clearing both maps first keeps keys from an earlier use of this instance out of this
		// upload.
		params.clear();
		fileParams.clear();
		params.put("title",title);
		params.put("moldid",moldId);
		params.put("farmoldid",farmoldId);
		params.put("phone",phone);
		params.put("phoneState",phoneState);
		params.put("sex",sex);
		params.put("timeslot",timeslot);
		params.put("id",id);
		params.put("address",address);
		params.put("addrState",addrState);
		params.put("reward",reward);
		params.put("remake",remake);
		params.put("uid",MyApplication.userInfo.getId());
		// Each picture slot becomes either a file part or an empty text field. For example, with
		// pic1 a path and pic2 and pic3 empty, fileParams holds only pic1, while params gets pic2
		// and pic3 as "".
		if(!BaseActivity.isEmptyString(pic1)){
			File file = new File(pic1);
			fileParams.put("pic1", file);
		}else{
			params.put("pic1","");
		}
		if(!BaseActivity.isEmptyString(pic2)){
			File file2 = new File(pic2);
			fileParams.put("pic2", file2);
		}else{
			params.put("pic2","");
		}
		if(!BaseActivity.isEmptyString(pic3)){
			File file3 = new File(pic3);
			fileParams.put("pic3", file3);
		}else{
			params.put("pic3","");
		}
		uploadFile("http://203.0.113.10:80/DDB/app/rele_task.html", params, fileParams);
	}
}
