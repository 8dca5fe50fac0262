/*
 * Shows a fixed list of vehicle brands as a letter-indexed list and returns the tapped brand to
 * the calling activity. On each onResume the shared vBrands list is rebuilt: the hard-coded
 * entries from getVBrands go through a CollectionUtils map round trip, filledDatas gives each one
 * a getSelling string and an index letter, and the list is sorted with PinyinComparator. The
 * adapter is built on the first resume and after that is only notified, because vBrands is the
 * same list object refilled in place. Touching a letter on the side LetterView scrolls the list to
 * that section, and tapping a row sends the brand and its img string back under result code 10002
 * and closes the screen.
 */
package cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;
import cn.ralremex.common.wisdomiKey.entity.VBrand;
import cn.ralremex.common.wisdomiKey.view.activity.BaseActivity;
import cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.util.CharacterParser;
import cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.util.CollectionUtils;
import cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.util.LetterView;
import cn.ralremex.common.wisdomiKey.widget.slidingmenu.lib.util.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Picker screen whose only output is the result Intent set in the row click handler; all of its
 * brand data comes from getVBrands in this class.
 */
public class VBrandItem extends BaseActivity {
    private static final String TAG = VBrandItem.class.getName();
    private ImageView img_back;
    private TextView txt_title;
    private ImageView img_right;
    private RelativeLayout layout_neterror;
    private ImageView iv_neterror;
    private TextView tv_connect_errormsg;
    private LinearLayout ll_neterror;
    private ListView list_vbrands;
    private VBrandAdapter vBrandAdapter;
    /**
     * Backing list shared by the adapter, the row click handler and filledDatas. It is created
     * once in initListView and then cleared and refilled in place, so row positions in the
     * ListView index straight into it.
     */
    List<VBrand> vBrands;
    /**
     * Side index bar; its touches go to LetterListViewListener, which asks the adapter for a row
     * position.
     */
    LetterView right_letter;
    private TextView txt_right;

    private TextView letter_Dialog;
    /**
     * Supplies getSelling, whose output filledDatas stores as img and uses to pick the index
     * letter.
     */
    private CharacterParser characterParser;
    /**
     * Sets the order of vBrands after filling; letter lookups and the row click index both depend
     * on that order.
     */
    private PinyinComparator pinyinComparator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v_brand_item);
        // View lookups only work after setContentView. setListener must run after initListView
        // because it attaches listeners to img_back and list_vbrands, which initListView finds.
        initListView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is built on every resume rather than once in onCreate, so coming back to this
        // screen refills vBrands from scratch. The first resume is also where the adapter is
        // created.
        initData();
    }

    private void initListView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_title = (TextView) findViewById(R.id.txt_title);
        img_right = (ImageView) findViewById(R.id.img_right);
        layout_neterror = (RelativeLayout) findViewById(R.id.layout_neterror);
        iv_neterror = (ImageView) findViewById(R.id.iv_neterror);
        tv_connect_errormsg = (TextView) findViewById(R.id.tv_connect_errormsg);
        ll_neterror = (LinearLayout) findViewById(R.id.ll_neterror);

        // The shared header is set up for this screen: the back arrow is shown, and the right icon
        // and the network-error layout are hidden, since nothing here loads over the network.
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(R.string.v_brand_select);
        img_right.setVisibility(View.GONE);
        layout_neterror.setVisibility(View.GONE);
        list_vbrands = (ListView) findViewById(R.id.list_vbrands);
        // Created once here and never reassigned; queryDatas relies on this to refill the same
        // list that the adapter was given.
        vBrands = new ArrayList<VBrand>();
        pinyinComparator = new PinyinComparator();
        characterParser=CharacterParser.getInstance();
        right_letter = (LetterView) findViewById(R.id.right_letter);
        // The listener is attached before any adapter exists. It uses vBrandAdapter, which
        // queryDatas sets during the first onResume, and that runs before the user can touch the
        // bar.
        right_letter
                .setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    private void initData(){
        queryDatas();
    }
    private void setListener() {

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list_vbrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row background is tinted as tap feedback just before the activity finishes.
                view.setBackgroundResource(R.color.carmode_common_divide_line);
                Intent intent = new Intent();
                // position is used directly as an index into vBrands, which holds the sorted order
                // the adapter was given. img carries the getSelling string written by filledDatas,
                // not the name set in getVBrands.
                intent.putExtra("brand", vBrands.get(position).getBrand());
                intent.putExtra("img", vBrands.get(position).getImg());
                // The caller reads result code 10002 with the extras brand and img. Leaving
                // through the back arrow calls finish without setting any result here.
                setResult(10002, intent);
                finish();
            }
        });
    }

    /**
     * Maps a touched index letter to a list row. Only the first character of the string is used,
     * and a section the adapter reports as -1 leaves the scroll position unchanged.
     */
    private class LetterListViewListener implements
            LetterView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // s.charAt(0) needs a non-empty string from LetterView. The char is passed to the
            // adapter as the section to look up.
            int position = vBrandAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                list_vbrands.setSelection(position);
            }

        }
    }

    /**
     * Rebuilds the list on every call: fresh objects from getVBrands, a Map round trip through
     * CollectionUtils, then filling and sorting into vBrands, and finally creating or refreshing
     * the adapter.
     */
    private void queryDatas(){
        // Which entries come out of list2map and map2list, and in what order, is decided by those
        // helpers. Their order does not matter afterwards, because filledDatas sorts the result.
        Map<String, VBrand> users= CollectionUtils.list2map(getVBrands());
        // Clearing first stops a second resume from appending another copy of every brand to
        // vBrands.
        vBrands.clear();
        filledDatas(CollectionUtils.map2list(users));
        // The adapter is created only once. Later calls reuse it and just signal the change, since
        // vBrands is refilled in place rather than replaced.
        if (vBrandAdapter == null) {
            vBrandAdapter = new VBrandAdapter(this, vBrands);
            list_vbrands.setAdapter(vBrandAdapter);
        } else {
            vBrandAdapter.notifyDataSetChanged();
        }
    }

    // Replaces each image name with the brand's pinyin and assigns its index letter
    private void filledDatas(List<VBrand> user){
        // Each entry is changed in place and then appended to vBrands, so vBrands ends up holding
        // the same objects that map2list returned.
        for (VBrand sortModel : user) {
            // getSelling's result must be at least one character long, because substring(0, 1) on
            // an empty string throws StringIndexOutOfBoundsException.
            String pinyin = characterParser.getSelling(sortModel.getBrand());
            sortModel.setImg(pinyin);
            // Worked case: if getSelling returns "aodi", sortString is "A". That matches [A-Z] and
            // becomes the index letter. A first character that is not a Latin letter after
            // uppercasing, such as a digit, falls to the else branch.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // The pattern must match the whole one-character string. Uppercasing before the test
            // also lets lowercase first letters count.
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                // "#" groups every entry whose first character is not a letter from A to Z under
                // one shared index section.
                sortModel.setSortLetters("#");
            }
            vBrands.add(sortModel);
        }
        // Sorting once after the loop, not on each insertion, gives the final order that row
        // positions and the click handler's index rely on.
        Collections.sort(vBrands, pinyinComparator);
    }

    /**
     * Builds a new list of hard-coded entries on each call. Every img value set here is replaced
     * by filledDatas with getSelling's output, so only the brand names here change what is shown
     * and returned.
     */
    private List<VBrand> getVBrands(){
        // The order of entries here does not set the display order; that comes from the sort in
        // filledDatas.
        List<VBrand> list = new ArrayList<VBrand>();
        VBrand vB0 = new VBrand();
        vB0.setBrand("奥迪");vB0.setImg("aodi");list.add(vB0);
        VBrand vB1 = new VBrand();
        vB1.setBrand("阿斯顿马丁");vB1.setImg("asidunmading");list.add(vB1);
        VBrand vB2 = new VBrand();
        vB2.setBrand("本田");vB2.setImg("bentian");list.add(vB2);
        VBrand vB3 = new VBrand();
        vB3.setBrand("标志");vB3.setImg("biaozhi");list.add(vB3);
        VBrand vB4 = new VBrand();
        vB4.setBrand("别克");vB4.setImg("bieke");list.add(vB4);
        VBrand vB5 = new VBrand();
        vB5.setBrand("宝马");vB5.setImg("baoma");list.add(vB5);
        VBrand vB7 = new VBrand();
        vB7.setBrand("北京");vB7.setImg("beijing");list.add(vB7);
        VBrand vB8 = new VBrand();
        vB8.setBrand("保时捷");vB8.setImg("baoshijie");list.add(vB8);
        VBrand vB9 = new VBrand();
        vB9.setBrand("宝骏");vB9.setImg("baojie");list.add(vB9);
        VBrand vB10 = new VBrand();
        vB10.setBrand("北汽幻速");vB10.setImg("beiqihuansu");list.add(vB10);
        VBrand vB11 = new VBrand();
        vB11.setBrand("北汽绅宝");vB11.setImg("beiqishenbao");list.add(vB11);
        VBrand vB12 = new VBrand();
        vB12.setBrand("北汽威旺");vB12.setImg("beiqiweiwang");list.add(vB12);
        VBrand vB13 = new VBrand();
        vB13.setBrand("北汽制造");vB13.setImg("beiqizhizao");list.add(vB13);
        VBrand vB14 = new VBrand();
        vB14.setBrand("北汽新能源");vB14.setImg("beiqixinnengyuan");list.add(vB14);
        VBrand vB15 = new VBrand();
        vB15.setBrand("奔腾");vB15.setImg("benteng");list.add(vB15);
        VBrand vB16 = new VBrand();
        vB16.setBrand("比亚迪");vB16.setImg("biyadi");list.add(vB16);
        VBrand vB17 = new VBrand();
        // Latin-named entries like this one also go through getSelling. Their index letter depends
        // on what it returns for non-Chinese text, and falls to "#" unless the result starts with
        // a letter.
        vB17.setBrand("BAC");vB17.setImg("bac");list.add(vB17);
        VBrand vB18 = new VBrand();
        vB18.setBrand("巴博斯");vB18.setImg("babosi");list.add(vB18);
        VBrand vB19 = new VBrand();
        vB19.setBrand("宝沃");vB19.setImg("baowo");list.add(vB19);
        VBrand vB20 = new VBrand();
        vB20.setBrand("奔驰");vB20.setImg("benchi");list.add(vB20);
        VBrand vB21 = new VBrand();
        vB21.setBrand("宾利");vB21.setImg("binli");list.add(vB21);
        VBrand vB22 = new VBrand();
        vB22.setBrand("布加迪");vB22.setImg("bujiadi");list.add(vB22);
        VBrand vB24 = new VBrand();
        vB24.setBrand("长城");vB24.setImg("changcheng");list.add(vB24);
        VBrand vB25 = new VBrand();
        vB25.setBrand("长安");vB25.setImg("changan");list.add(vB25);
        VBrand vB27 = new VBrand();
        vB27.setBrand("长安商用");vB27.setImg("changanshangyong");list.add(vB27);
        VBrand vB28 = new VBrand();
        vB28.setBrand("昌河");vB28.setImg("changhe");list.add(vB28);
        VBrand vB29 = new VBrand();
        vB29.setBrand("成功");vB29.setImg("chenggong");list.add(vB29);
        VBrand vB30 = new VBrand();
        vB30.setBrand("大众");vB30.setImg("dazhong");list.add(vB30);
        VBrand vB31 = new VBrand();
        vB31.setBrand("东风");vB31.setImg("dongfeng");list.add(vB31);
        VBrand vB32 = new VBrand();
        vB32.setBrand("东风风度");vB32.setImg("dongfengfengdu");list.add(vB32);
        VBrand vB33 = new VBrand();
        vB33.setBrand("东风风光");vB33.setImg("dongfengfengguang");list.add(vB33);
        VBrand vB34 = new VBrand();
        vB34.setBrand("东风风神");vB34.setImg("dongfengfengshen");list.add(vB34);
        VBrand vB35 = new VBrand();
        vB35.setBrand("东风风行");vB35.setImg("dongfengfengxing");list.add(vB35);
        VBrand vB36 = new VBrand();
        vB36.setBrand("东风小康");vB36.setImg("dongfengxiaokang");list.add(vB36);
        VBrand vB37 = new VBrand();
        vB37.setBrand("东风俊风");vB37.setImg("dongfengjunfeng");list.add(vB37);
        VBrand vB39 = new VBrand();
        vB39.setBrand("ds");vB39.setImg("ds");list.add(vB39);
        VBrand vB40 = new VBrand();
        vB40.setBrand("大通");vB40.setImg("datong");list.add(vB40);
        VBrand vB41 = new VBrand();
        vB41.setBrand("道奇");vB41.setImg("daoqi");list.add(vB41);
        VBrand vB42 = new VBrand();
        vB42.setBrand("帝豪");vB42.setImg("dihao");list.add(vB42);
        VBrand vB44 = new VBrand();
        vB44.setBrand("东南");vB44.setImg("dongnan");list.add(vB44);
        VBrand vB45 = new VBrand();
        vB45.setBrand("丰田");vB45.setImg("fengtian");list.add(vB45);
        VBrand vB46 = new VBrand();
        vB46.setBrand("福特");vB46.setImg("fute");list.add(vB46);
        VBrand vB47 = new VBrand();
        vB47.setBrand("菲亚特");vB47.setImg("feiyate");list.add(vB47);
        VBrand vB48 = new VBrand();
        vB48.setBrand("福迪");vB48.setImg("fudi");list.add(vB48);
        VBrand vB49 = new VBrand();
        vB49.setBrand("福汽启腾");vB49.setImg("fuqiqiteng");list.add(vB49);
        VBrand vB50 = new VBrand();
        vB50.setBrand("福田");vB50.setImg("futian");list.add(vB50);
        VBrand vB52 = new VBrand();
        vB52.setBrand("法拉利");vB52.setImg("falali");list.add(vB52);
        VBrand vB53 = new VBrand();
        vB53.setBrand("fisker");vB53.setImg("fisker");list.add(vB53);
        VBrand vB54 = new VBrand();
        vB54.setBrand("观致");vB54.setImg("guanzhi");list.add(vB54);
        VBrand vB55 = new VBrand();
        vB55.setBrand("广汽传祺");vB55.setImg("guangqichuanqi");list.add(vB55);
        VBrand vB56 = new VBrand();
        vB56.setBrand("广汽吉奥");vB56.setImg("guangqijiao");list.add(vB56);
        VBrand vB57 = new VBrand();
        vB57.setBrand("GMC");vB57.setImg("gmc");list.add(vB57);
        VBrand vB58 = new VBrand();
        vB58.setBrand("Gumpert");vB58.setImg("gumpert");list.add(vB58);
        VBrand vB59 = new VBrand();
        vB59.setBrand("光冈");vB59.setImg("guanggang");list.add(vB59);
        VBrand vB60 = new VBrand();
        vB60.setBrand("哈飞");vB60.setImg("huafei");list.add(vB60);
        VBrand vB61 = new VBrand();
        vB61.setBrand("哈弗");vB61.setImg("hahu");list.add(vB61);
        VBrand vB62 = new VBrand();
        vB62.setBrand("海马");vB62.setImg("haima");list.add(vB62);
        VBrand vB63 = new VBrand();
        vB63.setBrand("红旗");vB63.setImg("hongqi");list.add(vB63);
        VBrand vB65 = new VBrand();
        vB65.setBrand("华泰");vB65.setImg("huatai");list.add(vB65);
        VBrand vB66 = new VBrand();
        vB66.setBrand("海格");vB66.setImg("haige");list.add(vB66);
        VBrand vB67 = new VBrand();
        vB67.setBrand("悍马");vB67.setImg("hanma");list.add(vB67);
        // Some brand names appear in more than one entry. Whether both copies reach the list
        // depends on how list2map keys the entries.
        VBrand vB68 = new VBrand();
        vB68.setBrand("悍马");vB68.setImg("hanma");list.add(vB68);
        VBrand vB69 = new VBrand();
        vB69.setBrand("恒天");vB69.setImg("hengtian");list.add(vB69);
        VBrand vB71 = new VBrand();
        vB71.setBrand("恒天");vB71.setImg("hengtian");list.add(vB71);
        VBrand vB72 = new VBrand();
        vB72.setBrand("华普");vB72.setImg("huapu");list.add(vB72);
        VBrand vB73 = new VBrand();
        vB73.setBrand("华颂");vB73.setImg("huasong");list.add(vB73);
        VBrand vB74 = new VBrand();
        vB74.setBrand("黄海");vB74.setImg("huanghai");list.add(vB74);
        VBrand vB75 = new VBrand();
        vB75.setBrand("jeep");vB75.setImg("jeep");list.add(vB75);
        VBrand vB76 = new VBrand();
        vB76.setBrand("吉利");vB76.setImg("jili");list.add(vB76);
        VBrand vB77 = new VBrand();
        vB77.setBrand("捷豹");vB77.setImg("jiebao");list.add(vB77);
        VBrand vB78 = new VBrand();
        vB78.setBrand("江淮");vB78.setImg("jianghuai");list.add(vB78);
        VBrand vB79 = new VBrand();
        vB79.setBrand("江铃");vB79.setImg("jiangling");list.add(vB79);
        VBrand vB80 = new VBrand();
        vB80.setBrand("江南");vB80.setImg("jiangnan");list.add(vB80);
        VBrand vB81 = new VBrand();
        vB81.setBrand("金杯");vB81.setImg("jiangnan");list.add(vB81);
        VBrand vB82 = new VBrand();
        vB82.setBrand("凯迪拉克");vB82.setImg("kaidilake");list.add(vB82);
        VBrand vB83 = new VBrand();
        vB83.setBrand("KTM");vB83.setImg("ktm");list.add(vB83);
        VBrand vB84 = new VBrand();
        vB84.setBrand("KNIGHT");vB84.setImg("knight");list.add(vB84);
        VBrand vB85 = new VBrand();
        vB85.setBrand("卡威");vB85.setImg("kawei");list.add(vB85);
        VBrand vB86 = new VBrand();
        vB86.setBrand("开瑞");vB86.setImg("kawei");list.add(vB86);
        VBrand vB87 = new VBrand();
        vB87.setBrand("凯佰赫");vB87.setImg("kaibaihe");list.add(vB87);
        VBrand vB88 = new VBrand();
        vB88.setBrand("凯翼");vB88.setImg("kaiyi");list.add(vB88);
        VBrand vB89 = new VBrand();
        vB89.setBrand("科尼塞克");vB89.setImg("kenisaike");list.add(vB89);
        VBrand vB90 = new VBrand();
        vB90.setBrand("克莱斯勒");vB90.setImg("kelaisile");list.add(vB90);
        VBrand vB91 = new VBrand();
        vB91.setBrand("雷克萨斯");vB91.setImg("leikesasi");list.add(vB91);
        VBrand vB92 = new VBrand();
        vB92.setBrand("雷诺");vB92.setImg("leinuo");list.add(vB92);
        VBrand vB93 = new VBrand();
        vB93.setBrand("理念");vB93.setImg("linian");list.add(vB93);
        VBrand vB94 = new VBrand();
        vB94.setBrand("力帆");vB94.setImg("lifan");list.add(vB94);
        VBrand vB95 = new VBrand();
        vB95.setBrand("猎豹");vB95.setImg("liebao");list.add(vB95);
        VBrand vB96 = new VBrand();
        vB96.setBrand("铃木");vB96.setImg("lingmu");list.add(vB96);
        VBrand vB97 = new VBrand();
        vB97.setBrand("陆风");vB97.setImg("lufeng");list.add(vB97);
        VBrand vB98 = new VBrand();
        vB98.setBrand("兰博基尼");vB98.setImg("lanbojini");list.add(vB98);
        VBrand vB99 = new VBrand();
        vB99.setBrand("莲花");vB99.setImg("lianhua");list.add(vB99);
        VBrand vB100 = new VBrand();
        vB100.setBrand("陆地方舟");vB100.setImg("ludifangzhou");list.add(vB100);
        VBrand vB101 = new VBrand();
        vB101.setBrand("马自达");vB101.setImg("mazida");list.add(vB101);
        VBrand vB102 = new VBrand();
        vB102.setBrand("MG");vB102.setImg("mg");list.add(vB102);
        VBrand vB103 = new VBrand();
        vB103.setBrand("MINI");vB103.setImg("mini");list.add(vB103);
        VBrand vB104 = new VBrand();
        vB104.setBrand("纳智捷");vB104.setImg("nazhijie");list.add(vB104);
        VBrand vB105 = new VBrand();
        vB105.setBrand("讴歌");vB105.setImg("ouge");list.add(vB105);
        VBrand vB106 = new VBrand();
        vB106.setBrand("欧宝");vB106.setImg("oubao");list.add(vB106);
        VBrand vB107 = new VBrand();
        vB107.setBrand("欧朗");vB107.setImg("oulang");list.add(vB107);
        VBrand vB108 = new VBrand();
        vB108.setBrand("起亚");vB108.setImg("qiya");list.add(vB108);
        VBrand vB109 = new VBrand();
        vB109.setBrand("奇瑞");vB109.setImg("qirui");list.add(vB109);
        VBrand vB110 = new VBrand();
        vB110.setBrand("启辰");vB110.setImg("qichen");list.add(vB110);
        VBrand vB111 = new VBrand();
        vB111.setBrand("全球鹰");vB111.setImg("qichen");list.add(vB111);
        VBrand vB112 = new VBrand();
        vB112.setBrand("七智");vB112.setImg("qizhi");list.add(vB112);
        VBrand vB113 = new VBrand();
        vB113.setBrand("日产");vB113.setImg("richan");list.add(vB113);
        VBrand vB114 = new VBrand();
        vB114.setBrand("荣威");vB114.setImg("rongwei");list.add(vB114);
        VBrand vB115 = new VBrand();
        vB115.setBrand("瑞麒");vB115.setImg("ruiqi");list.add(vB115);
        VBrand vB116 = new VBrand();
        vB116.setBrand("三菱");vB116.setImg("sanling");list.add(vB116);
        VBrand vB117 = new VBrand();
        vB117.setBrand("斯巴鲁");vB117.setImg("sibalu");list.add(vB117);
        VBrand vB118 = new VBrand();
        vB118.setBrand("双环");vB118.setImg("shuanghuan");list.add(vB118);
        VBrand vB119 = new VBrand();
        vB119.setBrand("双龙");vB119.setImg("shuanglong");list.add(vB119);
        VBrand vB120 = new VBrand();
        vB120.setBrand("斯柯达");vB120.setImg("sikeda");list.add(vB120);
        VBrand vB121 = new VBrand();
        vB121.setBrand("思铭");vB121.setImg("siming");list.add(vB121);
        VBrand vB122 = new VBrand();
        vB122.setBrand("腾势");vB122.setImg("tengshi");list.add(vB122);
        VBrand vB123 = new VBrand();
        vB123.setBrand("威麟");vB123.setImg("weilin");list.add(vB123);
        VBrand vB124 = new VBrand();
        vB124.setBrand("威麟");vB124.setImg("vB117");list.add(vB124);
        VBrand vB125 = new VBrand();
        vB125.setBrand("沃尔沃");vB125.setImg("woerwo");list.add(vB125);
        VBrand vB126 = new VBrand();
        vB126.setBrand("五菱");vB126.setImg("wuling");list.add(vB126);
        VBrand vB127 = new VBrand();
        vB127.setBrand("五十铃");vB127.setImg("wushiling");list.add(vB127);
        VBrand vB128 = new VBrand();
        vB128.setBrand("雪佛兰");vB128.setImg("xuefolan");list.add(vB128);
        VBrand vB129 = new VBrand();
        vB129.setBrand("雪铁龙");vB129.setImg("xuetielong");list.add(vB129);
        VBrand vB130 = new VBrand();
        vB130.setBrand("西雅特");vB130.setImg("xiyate");list.add(vB130);
        VBrand vB131 = new VBrand();
        vB131.setBrand("夏利");vB131.setImg("xiali");list.add(vB131);
        VBrand vB132 = new VBrand();
        vB132.setBrand("现代");vB132.setImg("xiandai");list.add(vB132);
        VBrand vB133 = new VBrand();
        vB133.setBrand("一汽");vB133.setImg("yiqi");list.add(vB133);
        VBrand vB134 = new VBrand();
        vB134.setBrand("英菲尼迪");vB134.setImg("yingfeinidi");list.add(vB134);
        VBrand vB135 = new VBrand();
        vB135.setBrand("英致");vB135.setImg("yingzhi");list.add(vB135);
        VBrand vB136 = new VBrand();
        vB136.setBrand("英致");vB136.setImg("永源");list.add(vB136);
        VBrand vB137 = new VBrand();
        vB137.setBrand("驭胜");vB137.setImg("yusheng");list.add(vB137);
        VBrand vB138 = new VBrand();
        vB138.setBrand("众泰");vB138.setImg("zhongtai");list.add(vB138);
        VBrand vB139 = new VBrand();
        vB139.setBrand("中华");vB139.setImg("zhonghua");list.add(vB139);
        VBrand vB140 = new VBrand();
        vB140.setBrand("之诺");vB140.setImg("zhinuo");list.add(vB140);
        VBrand vB141 = new VBrand();
        vB141.setBrand("中兴");vB141.setImg("zhongxing");list.add(vB141);
        VBrand vB142 = new VBrand();
        vB142.setBrand("知豆");vB142.setImg("zhidou");list.add(vB142);
        // The returned list is a new ArrayList owned by the caller, and queryDatas passes it
        // straight to list2map.
        return list;
    }
}
