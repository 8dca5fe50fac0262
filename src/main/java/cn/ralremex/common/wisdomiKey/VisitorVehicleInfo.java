/*
 * Lets a user whose stored role is "visitor" view and save their vehicle's plate number and brand.
 * onCreate builds the views, enables or disables saving by role and wires the listeners, and for a
 * visitor also asks the server for any saved vehicle (FUNID2). The brand is chosen in VBrandItem,
 * opened with startActivityForResult; onActivityResult copies the brand name and image name back
 * into the screen. Saving posts every field (FUNID1). Replies come back through dataParse and then
 * dataSuccess, which pick their branch by function id and may rewrite the role stored under
 * "user.default.wisdomUser".
 */
package cn.ralremex.common.wisdomiKey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.Result;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;
import cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.VBrandItem;


public class VisitorVehicleInfo extends Activity implements
		BaseAsyncTaskInterface {

	/**
	 * Request code for the brand picker; onActivityResult applies a result only when this code
	 * comes back together with result code 10002.
	 */
	private static final int REQUEST_CODE = 1;

	private static final String TAG = "VisitorVehicleInfo";

	private RelativeLayout rl_visitor_brand;

	private RelativeLayout rl_visitor_model;

	private RelativeLayout rl_visitor_color;

	private EditText et_plate_num;

	private ImageView localImageView;

	private TextView localTextView;

	/**
	 * Despite the name this is a TextView that holds the brand image name as text; the picker's
	 * "img" extra fills it and the save request sends it.
	 */
	private TextView visitor_brand_img;

	private TextView visitor_input_hint;

	private TextView tv_visitor_brand;

	private TextView tv_visitor_models;

	private TextView tv_visitor_color;

	private Button btn_v_v_info_Back;

	private TextView tv_v_v_save;

	/**
	 * Function ids tag each HTTP call so the shared callbacks can tell the save reply (107) from
	 * the load reply (108).
	 */
	private final int FUNID1 = 107;
	private final int FUNID2 = 108;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because initParam and setListener use the fields it fills.
		initViews();
		initParam();
		setListener();
		if (MyShared.GetStringShared(this.getApplicationContext(),
				"user.default.wisdomUser").equals("visitor")) {
			loadData();
		}
        ExitApplication.getInstance().addActivity(this);		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		setContentView(R.layout.activity_visitor_vehicle_info);
		visitor_input_hint = (TextView) this
				.findViewById(R.id.tv_visitor_input_hint);
		et_plate_num = (EditText) this.findViewById(R.id.et_plate_num_set);
		visitor_brand_img = (TextView) this.findViewById(R.id.tv_v_brand_img);
		rl_visitor_brand = (RelativeLayout) this
				.findViewById(R.id.rl_v_brand_set);
		tv_visitor_brand = (TextView) this.findViewById(R.id.tv_v_brand);
		rl_visitor_model = (RelativeLayout) this
				.findViewById(R.id.rl_v_model_set);
		tv_visitor_models = (TextView) this.findViewById(R.id.tv_v_models);
		rl_visitor_color = (RelativeLayout) this
				.findViewById(R.id.rl_v_color_set);
		tv_visitor_color = (TextView) this.findViewById(R.id.tv_v_color);
		btn_v_v_info_Back = (Button) this.findViewById(R.id.btn_v_v_info_Back);
		tv_v_v_save = (TextView) this.findViewById(R.id.tv_v_v_save);
	}

	private void initParam() {
        // Only the roles "visitor" and "bluetooth" change the save button; any other role keeps
        // the enabled state the layout gives it.
        if(MyShared.GetStringShared(this.getApplicationContext(),
                "user.default.wisdomUser").equals("visitor")){
        	tv_v_v_save.setEnabled(true);
        }		
        if(MyShared.GetStringShared(this.getApplicationContext(),
                "user.default.wisdomUser").equals("bluetooth")){
        	tv_v_v_save.setEnabled(false);
        }
	}

	private void setListener() {
		tv_v_v_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A plate and a chosen brand are required, and a missing one shows a hint instead
				// of sending anything; the request itself goes out only when the stored role is
				// "visitor".
				if (StringUtils.isEmpty(et_plate_num)) {
					Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
					visitor_input_hint.setText("");
				} else if (tv_visitor_brand.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
					visitor_input_hint.setText("");
				} else {
					if (MyShared.GetStringShared(getApplicationContext(),
							"user.default.wisdomUser").equals("visitor")) {
						// Arguments go in the order plate, brand image name, brand, model, colour;
						// model and colour are sent as they are, even when unset.
						HttpRequest.Post_FeiCarinfoSave(VisitorVehicleInfo.this,
								true, FUNID1, VisitorVehicleInfo.this,
								StringUtils.getEditText(et_plate_num),
								StringUtils.getTextViewText(visitor_brand_img),
								StringUtils.getTextViewText(tv_visitor_brand),
								StringUtils.getTextViewText(tv_visitor_models),
								StringUtils.getTextViewText(tv_visitor_color));
					}
				}
			}
		});

		btn_v_v_info_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		rl_visitor_brand.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "");
				Intent intent = new Intent();
				intent.setClass(VisitorVehicleInfo.this, VBrandItem.class);
				// The "vType" extra tells VBrandItem which screen opened it.
				intent.putExtra("vType", "VisitorVehicleInfo");
				VisitorVehicleInfo.this.startActivityForResult(intent,
						REQUEST_CODE);
			}
		});

		rl_visitor_model.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "");
			}
		});

		rl_visitor_color.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "");
			}
		});
	}

	@Override
	public void dataSubmit(int funId) {

	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		// Both ids parse the reply the same way through Result.parse; an unknown funId returns
		// null.
		Object result = null;
		switch (funId) {
		case FUNID1:
			result = Result.parse(json);
			break;

		case FUNID2:
			result = Result.parse(json);
			break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		Log.i(TAG, funId + result.toString());
		switch (funId) {
		case FUNID1:
			// The error field equal to "200" marks success: the role is stored as "visitor" and
			// the screen closes. Any other value keeps the screen open with a hint and a toast.
			if ("200".equals(((Result) result).getError())) {
				MyShared.SetStringShared(VisitorVehicleInfo.this
						.getApplicationContext(), "user.default.wisdomUser",
						"visitor");
				finish();
			} else {
				visitor_input_hint.setText("");
				MyToast.showLongToast(this, "");
			}
			break;

		case FUNID2:
			Result mResult1 = (Result) result;
			// On success the stored role is overwritten with the server's uType and every field is
			// refilled from the reply; any other code leaves the fields as they are, with no
			// message.
			if ("200".equals(mResult1.getError())) {
                MyShared.SetStringShared(this.getApplicationContext(),
                		"user.default.wisdomUser", mResult1.getuType()); 
				et_plate_num.setText(mResult1.getChepai());
				tv_visitor_brand.setText(mResult1.getBrand());
				visitor_brand_img.setText(mResult1.getBrandImg());
				tv_visitor_models.setText(mResult1.getModel());
				tv_visitor_color.setText(mResult1.getColor());
			}
			break;
		}

	}

	@Override
	public void dataError(int funId) {

	}

	private void loadData() {
		// The username is trimmed before the check, so a stored value of "  " counts as blank and
		// no request is sent.
		String account = MyShared.GetStringShared(
				getApplicationContext(), "user.default.username").trim();
		if (!(account.equals(""))) {
			HttpRequest.Get_VisitorCarInfo(this, true, FUNID2, this, account);
		}
	}

	/**
	 * Runs the checks in order (plate, brand, brand image name, stored username present, then
	 * username in handset format) and stops at the first failure, showing a hint and a toast and
	 * returning false.
	 */
	private boolean validate() {
		if (StringUtils.isEmpty(et_plate_num)) {
			Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT)
					.show();
			visitor_input_hint.setText("");
			return false;
		}

		if (tv_visitor_brand.getText().toString().equals("")) {
			Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT)
					.show();
			visitor_input_hint.setText("");
			return false;
		}

		if (visitor_brand_img.getText().toString().equals("")) {
			Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT)
					.show();
			visitor_input_hint.setText("");
			return false;
		}

		if (StringUtils.isEmpty(MyShared.GetStringShared(getApplicationContext(), "user.default.username"))) {
			visitor_input_hint.setText(R.string.reg_mobile_input);
			Toast.makeText(this, R.string.reg_mobile_input, Toast.LENGTH_SHORT)
					.show();
			return false;
		} else if (!Validator.isHandset(MyShared.GetStringShared(getApplicationContext(), "user.default.username"))) {
			visitor_input_hint.setText(R.string.mobile_err);
			Toast.makeText(this, R.string.mobile_err, Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both extras are trimmed before display, so a picked brand " Audi " shows as "Audi".
		if (requestCode == REQUEST_CODE && resultCode == 10002) {
			Bundle bundle = data.getExtras();
			String brand = bundle.getString("brand");
			String img = bundle.getString("img");

			tv_visitor_brand.setText(brand.toString().trim());
			visitor_brand_img.setText(img.toString().trim());
			Toast.makeText(this, "" + brand, Toast.LENGTH_LONG).show();
		}
	}
}
