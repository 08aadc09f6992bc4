/*
 * Posts one of three actions on an appointment or order (cancel, stop the task, confirm
 * completion) by putting one id into the inherited params map and posting it to that action's URL;
 * the listener passed to the constructor gets the response.
 */
package api;

import android.content.Context;

import com.obleria.product.data.BaseDataRequest;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.ApiConstants;

/**
 * 取消预约、终止任务、完成订单
 */
public class AppointmentActionRequest extends BaseDataRequest {

	public AppointmentActionRequest(Context context, OnDataGetListener listener) {
		super(context, listener);
	}

	public void cancelAppointment(String appoid) {
		params.put(ApiConstants.appointmentIdKey, appoid);
		postDataLogged(ApiConstants.cancelAppointmentUrl, params);
	}

	/**
	 * Keyed by order id, like completeOrder, while cancelAppointment uses the appointment id key.
	 */
	public void terminateTask(String orderId) {
		params.put(ApiConstants.orderIdKey, orderId);
		postDataLogged(ApiConstants.stopAppointmentUrl, params);
	}

	public void completeOrder(String orderId) {
		params.put(ApiConstants.orderIdKey, orderId);
		postDataLogged(ApiConstants.confirmCompleteUrl, params);
	}
}
