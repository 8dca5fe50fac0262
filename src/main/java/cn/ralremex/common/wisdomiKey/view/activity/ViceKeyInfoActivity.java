/*
 * Shows one vice key's vehicle and authorization details, and lets the owner rename it, move its
 * end time or revoke it. onCreate reads the ViceKey from the intent extra "viceKey", then fills
 * the views from it and from the local database. The static SYS_CONST.DIALOG_ACTION is shared
 * state: each click stores a code there (11015 to 11018), and showConfirmDialog, both dialog
 * buttons and the time picker branch on it. Changing the end time runs in order: password dialog,
 * request 10134, time picker, verifyEndTime, then request 10135. Revoking sends request 10133 and
 * then removes the local row, with server replies arriving through dataParse and then dataSuccess
 * or dataError.
 */
package cn.ralremex.common.wisdomiKey.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.ExitApplication;
import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.common.BaseAsyncTaskInterface;
import cn.ralremex.common.wisdomiKey.common.NetUtil;
import cn.ralremex.common.wisdomiKey.database.DBAccount;
import cn.ralremex.common.wisdomiKey.database.DBViceKey;
import cn.ralremex.common.wisdomiKey.entity.Account;
import cn.ralremex.common.wisdomiKey.entity.ViceKey;
import cn.ralremex.common.wisdomiKey.http.HttpRequest;
import cn.ralremex.common.wisdomiKey.http.RegResult;
import cn.ralremex.common.wisdomiKey.pickerview.TimePickerView;
import cn.ralremex.common.wisdomiKey.util.MD5Util;
import cn.ralremex.common.wisdomiKey.util.MyShared;
import cn.ralremex.common.wisdomiKey.util.MyToast;
import cn.ralremex.common.wisdomiKey.util.SYS_CONST;
import cn.ralremex.common.wisdomiKey.util.StringUtils;
import cn.ralremex.common.wisdomiKey.util.Validator;
import cn.ralremex.common.wisdomiKey.widget.dialog.ActionItem;
import cn.ralremex.common.wisdomiKey.widget.dialog.EditTextDialog;
import cn.ralremex.common.wisdomiKey.widget.dialog.TitlePopup;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 车辆副钥匙详情
 */
public class ViceKeyInfoActivity extends BaseActivity implements View.OnClickListener, BaseAsyncTaskInterface {
    private static final String TAG = ViceKeyInfoActivity.class.getName();
    private Context mContext;
    private ImageView img_back;
    private TextView txt_title;// 标题
    private ImageView img_right;
    private ImageView iv_neterror;
    private TextView tv_connect_errormsg;
    private LinearLayout ll_neterror;
    private TextView tv_new_vice_key_hint;// 新建副钥匙标题提示
    private ImageView iv_vechile_brand;
    private TextView tv_plateNum;
    private TextView tv_vin;
    private ImageView iv_is_wisdom_car;
    private ImageView img_vice_key_state;// 钥匙有效标志
    private EditText et_contacts;// 借用人帐号
    private ImageView iv_choose_contacts;// 选择借用人
    private EditText et_vice_key_nick_name;// 副钥匙昵称
    private TextView tv_vice_key_action_choose;// 模式选择
    private RelativeLayout rl_vice_key_start_time;// 开始时间
    private TextView tv_vice_key_start_time;
    private RelativeLayout rl_vice_key_end_time;// 结束时间
    private TextView tv_vice_key_end_time;
    private Button btn_vice_key_activ;// 激活副钥匙
    private Button btn_del_vice_key;// 删除副钥匙
    /**
     * Taken from the intent extra in onCreate and may be null; initData then shows placeholders,
     * and a delete confirm with no key closes the dialog without sending a request.
     */
    private ViceKey viceKey;
    private DBAccount dbAccount;
    private DBViceKey dbViceKey;
    private Account account;
    /**
     * The one dialog the network callbacks drive. showConfirmDialog replaces it on every call, and
     * verifyEndTime and verifyPassAuthKey show their loading state on whichever instance is
     * current, so it must be non-null before either runs.
     */
    private EditTextDialog editTextDialogViceInfo;
    private TitlePopup titlePopupViceInfo;// 标题栏右角弹窗
    /**
     * Picks a new end time. It is built once in initView and shown again after a successful
     * password check or after a rejected pick.
     */
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vice_key);
        mContext = this;
        ExitApplication.getInstance().addActivity(this);
        // Read before initData, which branches on whether this is null.
        viceKey = (ViceKey) getIntent().getSerializableExtra("viceKey");
        findView();
        initView();
        initData();
    }

    private void findView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_title = (TextView) findViewById(R.id.txt_title);
        img_right = (ImageView) findViewById(R.id.img_right);
        iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
        tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
        ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);
        tv_new_vice_key_hint = (TextView) findViewById(R.id.tv_new_vice_key_hint);
        iv_vechile_brand = (ImageView) findViewById(R.id.iv_vechile_brand);
        tv_plateNum = (TextView) findViewById(R.id.tv_plateNum);
        tv_vin = (TextView) findViewById(R.id.tv_vin);
        iv_is_wisdom_car = (ImageView) findViewById(R.id.iv_is_wisdom_car);
        img_vice_key_state = (ImageView) findViewById(R.id.img_vice_key_state);
        et_contacts = (EditText) findViewById(R.id.et_contacts);
        iv_choose_contacts = (ImageView) findViewById(R.id.iv_choose_contacts);
        et_vice_key_nick_name = (EditText) findViewById(R.id.et_vice_key_nick_name);
        tv_vice_key_action_choose = (TextView) findViewById(R.id.tv_vice_key_action_choose);
        rl_vice_key_start_time = (RelativeLayout) findViewById(R.id.rl_vice_key_start_time);
        tv_vice_key_start_time = (TextView) findViewById(R.id.tv_vice_key_start_time);
        rl_vice_key_end_time = (RelativeLayout) findViewById(R.id.rl_vice_key_end_time);
        tv_vice_key_end_time = (TextView) findViewById(R.id.tv_vice_key_end_time);
        btn_vice_key_activ = (Button) findViewById(R.id.btn_vice_key_activ);
        btn_del_vice_key = (Button) findViewById(R.id.btn_del_vice_key);
    }

    /**
     * 点击监听
     */
    private void initView() {
        txt_title.setText(R.string.vice_key_title);
        img_back.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.VISIBLE);
        btn_vice_key_activ.setVisibility(View.GONE);
        iv_choose_contacts.setVisibility(View.GONE);
        btn_del_vice_key.setVisibility(View.VISIBLE);
        // Removing the key listener keeps the borrower account read-only while it is still shown.
        et_contacts.setKeyListener(null);
        img_back.setOnClickListener(this);
        et_vice_key_nick_name.setOnClickListener(this);// 昵称编辑
        tv_vice_key_action_choose.setOnClickListener(this);// 操作权限选择
        rl_vice_key_start_time.setOnClickListener(this);// 开始时间选择
        rl_vice_key_end_time.setOnClickListener(this);// 结束时间选择
        btn_del_vice_key.setOnClickListener(this);// 删除副钥匙
        img_right.setOnClickListener(this);
        // Opens on the current time with non-wrapping wheels, and can be cancelled without
        // picking.
        pvTime = new TimePickerView(mContext, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A picked time is applied only while DIALOG_ACTION is 11017. verifyEndTime then
                // switches it to 11015; the retry dialog's confirm sets 11017 again.
                if (SYS_CONST.DIALOG_ACTION == 11017) {
                    tv_vice_key_end_time.setText(getTime(date));
                    verifyEndTime();
                }
            }
        });
    }

    private void initData() {
        dbAccount = new DBAccount(mContext);
        dbViceKey = new DBViceKey(mContext);
        // The logged-in account is looked up by the id saved in shared preferences; it is later
        // sent with the password check.
        account = dbAccount.findAccount(MyShared.GetStringShared(mContext,
                "cn.ralremex.common.wisdomiKey.var.accountId"));
        // When online, the bar shows a help hint and forwards clicks to this activity's onClick.
        // When offline, it shows the failure state and its click opens the network settings.
        if (super.isNetworkAvailable(mContext)) {
            iv_neterror.setImageResource(R.drawable.qq_contact_list_phone_enter_icon);
            tv_connect_errormsg.setText(R.string.help_vice_borrow_key_txt);
            ll_neterror.setOnClickListener(this);
        } else {
            ll_neterror.setBackgroundResource(R.drawable.neterror_item_selector);
            iv_neterror.setImageResource(R.drawable.msg_state_fail_resend);
            tv_connect_errormsg.setText(R.string.network_not_connected);
            ll_neterror.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NetUtil.openSetNetWork(mContext);
                }
            });
        }
        // A key with no BLE number, or no key at all, shows "not set" for plate and VIN plus the
        // default brand icon. No other field is filled, and the delete button stays visible.
        if (viceKey == null || (viceKey.getBLENum() == null || viceKey.getBLENum().equals(""))) {
            String plateNum = String.format(getResources().getString(R.string.car_plate_num),
                    getResources().getString(R.string.not_set));
            String vin = String.format(getResources().getString(R.string.car_vin_num),
                    getResources().getString(R.string.not_set));
            tv_plateNum.setText(plateNum);
            tv_vin.setText(vin);
            iv_vechile_brand.setImageResource(R.drawable.qizhi);
        } else {
            String plateNum;
            // The plate is shown upper-cased, so a stored "ab123" appears as "AB123" inside the
            // car_plate_num format.
            if (viceKey.getPlateNum() != null && !"".equals(viceKey.getPlateNum())) {
                plateNum = String.format(getResources().getString(R.string.car_plate_num),
                        viceKey.getPlateNum().toUpperCase());
            } else {
                plateNum = String.format(getResources().getString(R.string.car_plate_num),
                        getResources().getString(R.string.not_set));
            }
            tv_plateNum.setText(plateNum);
            String vin;
            if (viceKey.getVin() != null && !"".equals(viceKey.getVin())) {
                vin = String.format(getResources().getString(R.string.car_vin_num),
                        viceKey.getVin());
            } else {
                vin = String.format(getResources().getString(R.string.car_vin_num),
                        getResources().getString(R.string.not_set));
            }
            tv_vin.setText(vin);
            String img;
            // An empty image name falls back to the same default drawable name used in the branch
            // above.
            if (viceKey.getImg() != null && !"".equals(viceKey.getImg())) {
                img = viceKey.getImg();
            } else {
                img = "qizhi";
            }
            // 按图片名反射查找品牌图标资源
            Class drawable = R.drawable.class;
            Field field;
            try {
                // The drawable is looked up by field name on R.drawable; the field is static, so
                // the argument to getInt is ignored. Any failure, such as an unknown name, is
                // swallowed and the icon keeps its layout default.
                field = drawable.getField(img);
                int resourceId = field.getInt(field.getName());
                iv_vechile_brand.setImageResource(resourceId);
            } catch (Exception e) {
            }
            // Permission values 2 and 4 pick the two action texts; any other value leaves the
            // layout's text.
            if (viceKey.getPermis() == 2) {
                tv_vice_key_action_choose.setText(R.string.tv_vice_key_open_close);
            } else if (viceKey.getPermis() == 4) {
                tv_vice_key_action_choose.setText(R.string.tv_vice_key_open_close_sartup_stall);
            }

            // A valid, unexpired key shows the valid icon, and a revoked key shows the delete icon
            // whatever its time. A valid key past its end shows the expired icon. An end time
            // equal to the current millisecond matches no branch and sets no icon.
            if (viceKey.getIsViceValid() == 1 && viceKey.geteTime() > new Date().getTime()) {
                img_vice_key_state.setBackgroundResource(R.drawable.vice_key_lit_item_valid_ic);
            } else if (viceKey.getIsViceValid() != 1) {
                img_vice_key_state.setBackgroundResource(R.drawable.vice_key_lit_item_delete_ic);
            } else if (viceKey.geteTime() < new Date().getTime()) {
                img_vice_key_state.setBackgroundResource(R.drawable.vice_key_lit_item_overdate_ic);
            }
            et_contacts.setText(viceKey.getViceAccount());
            et_vice_key_nick_name.setText(viceKey.getViceName());
            // Both times are stored as epoch milliseconds and turned into text here. verifyEndTime
            // later parses this same text back with Validator.dateToStamp.
            tv_vice_key_start_time.setText(StringUtils.toDate(viceKey.getsTime()));
            tv_vice_key_end_time.setText(StringUtils.toDate(viceKey.geteTime()));
            // Revoked or expired keys lose the delete button, though the title popup still offers
            // deletion.
            if (viceKey.getIsViceValid() != 1 || viceKey.geteTime() < new Date().getTime()) {
                btn_del_vice_key.setVisibility(View.GONE);
            }
        }
    }

    /**
     * tipInfo is used only by the 11015 variant, where it carries the reason a picked time was
     * rejected. The other variants ask for a password (11016, 11017) or a new nickname (11018).
     * Any other code shows nothing and leaves the previous dialog in the field.
     */
    private void showConfirmDialog(int tipInfo) {
        switch (SYS_CONST.DIALOG_ACTION) {
            case 11015:
                editTextDialogViceInfo = new EditTextDialog(this);
                editTextDialogViceInfo.setTitle(R.string.up_vice_key_end_time_confirm);
                editTextDialogViceInfo.setTipHint(tipInfo);
                editTextDialogViceInfo.setButton1(R.string.confirm, conrimfClick);
                editTextDialogViceInfo.setButton2(R.string.cancel, canelClick);
                editTextDialogViceInfo.show();
                break;
            case 11016:
                editTextDialogViceInfo = new EditTextDialog(this);
                editTextDialogViceInfo.setTitle(R.string.del_vice_key_confirm);
                editTextDialogViceInfo.setPassText(true);
                editTextDialogViceInfo.setButton1(R.string.confirm, conrimfClick);
                editTextDialogViceInfo.setButton2(R.string.cancel, canelClick);
                editTextDialogViceInfo.show();
                break;
            case 11017:
                editTextDialogViceInfo = new EditTextDialog(this);
                editTextDialogViceInfo.setTitle(R.string.up_vice_key_end_time_confirm);
                editTextDialogViceInfo.setPassText(true);
                editTextDialogViceInfo.setButton1(R.string.confirm, conrimfClick);
                editTextDialogViceInfo.setButton2(R.string.cancel, canelClick);
                editTextDialogViceInfo.show();
                break;
            case 11018:
                editTextDialogViceInfo = new EditTextDialog(this);
                editTextDialogViceInfo.setTitle(R.string.up_vice_key_nick_name);
                editTextDialogViceInfo.setText1(true);
                editTextDialogViceInfo.setButton1(R.string.confirm, conrimfClick);
                editTextDialogViceInfo.setButton2(R.string.cancel, canelClick);
                editTextDialogViceInfo.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Stops any loading spinner and closes the dialog and the popup before the activity leaves
        // the foreground.
        if (editTextDialogViceInfo != null) {
            editTextDialogViceInfo.initLoadingStop();
            editTextDialogViceInfo.dismiss();
        }
        if (titlePopupViceInfo != null) {
            titlePopupViceInfo.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
	/**
	 * Shared by every dialog built in showConfirmDialog, so its behaviour follows the code stored
	 * when that dialog was opened.
	 */
	private DialogInterface.OnClickListener canelClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Each of the four codes only cancels the dialog; no request is sent.
			switch (SYS_CONST.DIALOG_ACTION) {
			case 11015:
				editTextDialogViceInfo.cancel();
				break;
			case 11016:
				editTextDialogViceInfo.cancel();
				break;
			case 11017:
				editTextDialogViceInfo.cancel();
				break;
			case 11018:
				editTextDialogViceInfo.cancel();
				break;
			}
		}
	};

	/**
	 * Shared by every dialog from showConfirmDialog; the stored code decides what confirming
	 * means, so it must still match the dialog on screen.
	 */
	private DialogInterface.OnClickListener conrimfClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (SYS_CONST.DIALOG_ACTION) {
			case 11015:
				// 11015 is the retry dialog after a rejected pick: it reopens the picker without
				// asking for the password again.
				editTextDialogViceInfo.cancel();
				// 重新选择的时间要被 onTimeSelect 接受
				SYS_CONST.DIALOG_ACTION = 11017;
				pvTime.setTitle(R.string.tv_up_vice_key_end_time);
				pvTime.show();
				break;
			case 11016:
				Log.i(TAG, "解除授权|删除副钥匙");
				// An empty password keeps the dialog open with a hint; otherwise the deletion
				// request goes out with the hashed password.
				if (StringUtils.isEmpty(editTextDialogViceInfo
						.getPassText().trim())) {
					editTextDialogViceInfo.setTipHint(R.string.input_password);
					break;
				}
				verifyPassAuthKey(10133, viceKey);
				break;
			case 11017:
				Log.i(TAG, "修改副钥匙授权截止时间");
				// The same check applies on the end-time path. A password leads to request 10134,
				// and only a successful reply opens the picker.
				if (StringUtils.isEmpty(editTextDialogViceInfo
						.getPassText().trim())) {
					editTextDialogViceInfo.setTipHint(R.string.input_password);
					break;
				}
				verifyPassAuthKey(11017, viceKey);
				break;
			case 11018:
				// An empty nickname keeps the dialog open with a hint; any other text just closes
				// it.
				if (StringUtils.isEmpty(editTextDialogViceInfo
						.getText1())) {
					editTextDialogViceInfo.setTipHint(R.string.nice_key_not_null);
					break;
				}
				editTextDialogViceInfo.cancel();
				break;
			default:
				editTextDialogViceInfo.cancel();
				break;
			}
		}
	};
	/**
	 * 点击标题栏右角弹窗事件监听器
	 */
	private TitlePopup.OnItemOnClickListener titlePopupClick = new TitlePopup.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            // Each popup item carries its own code, which is copied into the shared field before
            // the dialog is built from it.
            switch (item.DIALOG_ACTION) {
                case 11016:
                    SYS_CONST.DIALOG_ACTION = 11016;
                    showConfirmDialog(0);
                    break;
                case 11017:
                    SYS_CONST.DIALOG_ACTION = 11017;
                    showConfirmDialog(0);
                    break;
                default:
                    break;
            }
        }
    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_vice_key_nick_name:
			// Each row sets the shared code first, because showConfirmDialog reads that field
			// rather than taking the code as an argument.
			SYS_CONST.DIALOG_ACTION = 11018;
			showConfirmDialog(0);
			break;
		case R.id.rl_vice_key_end_time:
			SYS_CONST.DIALOG_ACTION = 11017;
			showConfirmDialog(0);
			break;
		case R.id.btn_del_vice_key:
			SYS_CONST.DIALOG_ACTION = 11016;
			showConfirmDialog(0);
			break;
		case R.id.img_back:
			finish(this);
			break;
		case R.id.img_right:
			// A new popup is built on every tap. It is anchored to the title bar and shown after
			// each of its two items is added.
			titlePopupViceInfo = new TitlePopup(this,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titlePopupViceInfo.setItemOnClickListener(titlePopupClick);
			/**
			 * 删除副钥匙
			 */
			titlePopupViceInfo.addAction(new ActionItem(this,
					R.string.tv_del_vice_key, R.drawable.ic_transfer_car,
					11016));
			titlePopupViceInfo.show(findViewById(R.id.layout_title),0);
			/**
			 * 修改副钥匙截止时间
			 */
			titlePopupViceInfo.addAction(new ActionItem(this,
					R.string.tv_up_vice_key_end_time, R.drawable.ic_edit_mdpi,
					11017));
			titlePopupViceInfo.show(findViewById(R.id.layout_title),0);
			break;
		default:
			break;
		}
	}

	/**
	 * 更新副钥匙结束时间验证
	 * 
	 */
	private void verifyEndTime() {
		// Switching to 11015 first makes onTimeSelect ignore further picks and makes any dialog
		// shown below the retry variant.
		SYS_CONST.DIALOG_ACTION = 11015;
		pvTime.dismiss();
		try {
			// getTime gives minute precision, so picking the same minute as the start gives equal
			// stamps and is rejected by the >= test, just like an earlier time.
			if (TextUtils.isEmpty(tv_vice_key_end_time.getText().toString())) {
				showConfirmDialog(R.string.tv_vice_key_end_time);
			} else if (Validator.dateToStamp(tv_vice_key_start_time.getText()
					.toString().trim()) >= Validator.dateToStamp(tv_vice_key_end_time
					.getText().toString().trim())) {
				showConfirmDialog(R.string.tv_end_not_less_start_time);
			} else {
				// Shows the spinner on the current dialog instance; dataSuccess or dataError stops
				// it.
				editTextDialogViceInfo.initLoading(R.string.tv_loading);
				editTextDialogViceInfo
						.initLoadingStart();
				// The new end time is sent as epoch milliseconds with request code 10135, and the
				// reply comes back through dataParse and dataSuccess.
				HttpRequest.Post_UP_Vice_Key_End_Time(mContext, true,
						10135, this,
						viceKey.getViceKeyId(), viceKey.getViceAccount(),
						Validator.dateToStamp(tv_vice_key_end_time.getText().toString().trim()));
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			// An unparsable time text is only logged, so no dialog or request follows and
			// DIALOG_ACTION stays 11015.
			e.printStackTrace();
		}
	}

	/**
	 * 删除副钥匙|修改副钥匙截止时间验证
	 * 
	 * @param action
	 * @param viceKey 
	 */
	private void verifyPassAuthKey(int action, ViceKey viceKey) {
		// The spinner starts before the switch; the reply callbacks stop it.
		editTextDialogViceInfo.initLoading(R.string.tv_loading);
		editTextDialogViceInfo.initLoadingStart();
		// action holds the dialog code for the end-time path (11017 sends request 10134) but the
		// request code itself for deletion (10133).
		switch (action) {
		case 11017:
			// The password is sent only as its MD5 hash, together with the account loaded in
			// initData.
			HttpRequest.Post_Verify_Pass_AuthKey(mContext, true,
					10134, this,
					MD5Util.MD5(editTextDialogViceInfo.getPassText().trim()),account);
			break;
		case 10133:
			// The viceKey parameter shadows the field; without a key the dialog just closes.
			if (viceKey == null) {
				editTextDialogViceInfo.initLoadingStop();
				editTextDialogViceInfo.dismiss();
				break;
			}
			HttpRequest.Post_Del_Vice_Key(mContext, true,
					10133, this,
					viceKey.getViceKeyId(), viceKey.getViceAccount(),
					MD5Util.MD5(editTextDialogViceInfo.getPassText().trim()));
			break;
		default:
			break;
		}
	}

    /**
     * 格式化日期
     *
     * @param date
     * @return
     */
    public static String getTime(Date date) {
        // SimpleDateFormat is not thread-safe, so a fresh instance per call avoids sharing one. It
        // uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

	@Override
	public void dataSubmit(int funId) {
	}

	@Override
	public Object dataParse(int funId, String json) throws Exception {
		Object result = null;
		// All four codes share the RegResult reply shape; any other code yields null.
		switch (funId) {
		case 10135:
			result = RegResult.parse(json);
			break;
		case 10134:
			result = RegResult.parse(json);
			break;
		case 10133:
			result = RegResult.parse(json);
			break;
		case 10132:
			result = RegResult.parse(json);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public void dataSuccess(int funId, Object result) {
		// Every reply first clears the spinner and closes the dialog, whichever request it
		// answers.
		if (editTextDialogViceInfo != null) {
			editTextDialogViceInfo.initLoadingStop();
			editTextDialogViceInfo.dismiss();
		}
		switch (funId) {
			case 10135:
				RegResult upEndTime = (RegResult) result;
				// Code 200 means success, and NG_1027 leads to SafeExit with the server's reason.
				// Anything else shows the reason in a toast, and the same three-way split repeats
				// for each request.
				if (upEndTime.getCode().equals("200")) {
					finish(this);
				} else if (upEndTime.getCode().equals("NG_1027")) {
					SafeExit(upEndTime.getReason());
				} else {
					MyToast.showLongToast(ViceKeyInfoActivity.this, upEndTime.getReason());
				}
				break;
			case 10134:
				RegResult authResult = (RegResult) result;
				if (authResult.getCode().equals("200")) {
					// The password was accepted. DIALOG_ACTION is still 11017 here, so the
					// picker's selection will be applied.
					pvTime.setTitle(R.string.tv_up_vice_key_end_time);
					pvTime.show();
				} else if (authResult.getCode().equals("NG_1027")) {
				SafeExit(authResult.getReason());
				} else {
					MyToast.showLongToast(ViceKeyInfoActivity.this, authResult.getReason());
				}
				break;
			case 10133:
				RegResult delViceResult = (RegResult) result;
				if (delViceResult.getCode().equals("200")) {
					// sqlEscapeString quotes the id, so id 42 becomes the fragment "and
					// viceKeyId='42'". The local row is removed only after the server confirms.
					String paramString = "and viceKeyId="
							+ DatabaseUtils.sqlEscapeString(String.valueOf(viceKey.getViceKeyId()));
					dbViceKey.DelViceKey(paramString);
					finish(this);
				} else if (delViceResult.getCode().equals("NG_1027")) {
					SafeExit(delViceResult.getReason());
				} else {
					MyToast.showLongToast(ViceKeyInfoActivity.this, delViceResult.getReason());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void dataError(int funId) {
		// Failures only clear the spinner and close the dialog; no message is shown here, and the
		// user must start the action again.
		if (editTextDialogViceInfo != null) {
			editTextDialogViceInfo.initLoadingStop();
			editTextDialogViceInfo.dismiss();
		}
	}
}
