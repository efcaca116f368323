/*
 * Maps Android layout resource ids and root-view tags to the binding classes that wrap inflated
 * views, answering the androidx DataBinderMapper calls. A layout id is first turned into a local
 * id from 1 to 74 through INTERNAL_LAYOUT_ID_LOOKUP. That local id picks one of two factory
 * methods in blocks of 50, and the factory checks the root view's tag string before it constructs
 * the binding. Going the other way, InnerLayoutIdLookup turns a tag string back into a layout id,
 * and InnerBrLookup turns a numeric binding-variable id into its name. The three tables are filled
 * in static initializers when their classes load, and nothing in this file writes to them
 * afterwards.
 */
package com.nn.accelerator.overseas;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityAboutBindingImpl;
import app.databinding.ActivityDownloadManageBinding;
import app.databinding.ActivityGameAcceleratorBindingImpl;
import app.databinding.ActivityOrderBindingImpl;
import app.databinding.ActivityProfileBindingImpl;
import app.databinding.ActivitySearchBindingImpl;
import app.databinding.ActivitySettingsBindingImpl;
import app.databinding.ActivityUpdatePhoneBinding;
import app.databinding.AccDialogBindingImpl;
import app.databinding.BannerBindingImpl;
import app.databinding.CancelAccountBinding;
import app.databinding.ChangePhoneStep1BindingImpl;
import app.databinding.PhoneInputBinding;
import app.databinding.FragmentStep3BindingImpl;
import app.databinding.ChangePhoneStep4BindingImpl;
import app.databinding.CountryCodeSearchBindingImpl;
import app.databinding.DialogEnvBinding;
import app.databinding.DialogPrivacyBindingImpl;
import app.databinding.DialogRegionBindingImpl;
import app.databinding.DlDmEmptyViewBindingImpl;
import app.databinding.EditNickDialogBindingImpl;
import app.databinding.EmptyLayoutBindingImpl;
import app.databinding.ErrorLayoutBindingImpl;
import app.databinding.ExchangeCdkeyBindingImpl;
import app.databinding.FragmentApplicationBindingImpl;
import app.databinding.FragmentLabelListBinding;
import app.databinding.FragmentMineBindingImpl;
import app.databinding.GameCardItemBindingImpl;
import app.databinding.GameDownloadItemBinding;
import app.databinding.GameDownloadItemBindingImpl;
import app.databinding.GameItemBindingImpl;
import app.databinding.GameItemBindingImpl2;
import app.databinding.GameListBindingImpl;
import app.databinding.GameSelectBindingImpl;
import app.databinding.GameTitleItemBindingImpl;
import app.databinding.GrayUpdateDialogBindingImpl;
import app.databinding.HintItemBindingImpl;
import app.databinding.HomeBindingImpl;
import app.databinding.IncludeLayoutLoadingBindingImpl;
import app.databinding.InputDialogBindingImpl;
import app.databinding.ItemBannerBindingImpl;
import app.databinding.ItemCountryCodeBindingImpl;
import app.databinding.ItemGameDownloadBindingImpl;
import app.databinding.ItemGameLocalListBindingImpl;
import app.databinding.ItemGameNoneBinding;
import app.databinding.ItemOrderBindingImpl;
import app.databinding.ItemPackageBindingImpl;
import app.databinding.FlexTitleBindingImpl;
import app.databinding.ItemTextBindingImpl;
import app.databinding.LabelItemBinding;
import app.databinding.LayoutLoadingBindingImpl;
import app.databinding.LayoutWaitBindingImpl;
import app.databinding.LineTextBindingImpl;
import app.databinding.LocalLabelBindingImpl;
import app.databinding.LoadingLayoutBindingImpl;
import app.databinding.LoginActivityBindingImpl;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MemberCenterBinding;
import app.databinding.NetworkErrorBinding;
import app.databinding.PageAppConnectionBinding;
import app.databinding.PayDialogBindingImpl;
import app.databinding.PhoneLoginBindingImpl;
import app.databinding.PhoneVerifyBindingImpl;
import app.databinding.ProxyPermissionDlgBindingImpl;
import app.databinding.RecommendBindingImpl;
import app.databinding.RefreshRecyclerBindingImpl;
import app.databinding.RelativeLayoutBinding;
import app.databinding.TextViewBinding;
import app.databinding.SingleLinearBindingImpl;
import app.databinding.SmartListBindingImpl;
import app.databinding.TipDialogBinding;
import app.databinding.TokenExpiredBindingImpl;
import app.databinding.WebViewBindingImpl;
import app.databinding.WelcomeActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as this module's DataBinderMapper, with four jobs: build a binding for a view and layout
 * id, find a layout id from a tag, name a variable id, and list further mappers to consult. It has
 * no instance fields, so every instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not one of these layouts". The ids run with no gaps up to 74, and
   * the block-of-50 dispatch in getDataBinder depends on each constant's number.
   */
  private static final int LAYOUT_ACCPROXYPERMISSIONDLG = 1;

  private static final int LAYOUT_ACTIVITYABOUT = 2;

  private static final int LAYOUT_ACTIVITYCANCELACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYCOUNTRYCODE = 4;

  private static final int LAYOUT_ACTIVITYDOWNLOADMANAGE = 5;

  private static final int LAYOUT_ACTIVITYGAMEACCELERATOR = 6;

  private static final int LAYOUT_ACTIVITYGAMESELECT = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMEMBERCENTER = 10;

  private static final int LAYOUT_ACTIVITYMENU = 11;

  private static final int LAYOUT_ACTIVITYORDER = 12;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 13;

  private static final int LAYOUT_ACTIVITYPROFILE = 14;

  private static final int LAYOUT_ACTIVITYSEARCH = 15;

  private static final int LAYOUT_ACTIVITYSETTING = 16;

  private static final int LAYOUT_ACTIVITYTOKENEXPIRED = 17;

  private static final int LAYOUT_ACTIVITYUPDATEPHONE = 18;

  private static final int LAYOUT_ACTIVITYVERIFYPHONE = 19;

  private static final int LAYOUT_ACTIVITYWEB = 20;

  private static final int LAYOUT_ACTIVITYWELCOME = 21;

  /**
   * The four change_phone_step constants are consecutive ids (22 to 25), all below 51, so all four
   * are built by createFirstGroupBinding.
   */
  private static final int LAYOUT_CHANGEPHONESTEP1 = 22;

  private static final int LAYOUT_CHANGEPHONESTEP2 = 23;

  private static final int LAYOUT_CHANGEPHONESTEP3 = 24;

  private static final int LAYOUT_CHANGEPHONESTEP4 = 25;

  private static final int LAYOUT_COMMONLAYOUTEMPTY = 26;

  private static final int LAYOUT_COMMONLAYOUTLOADING = 27;

  private static final int LAYOUT_DIALOGAPPACCMODE = 28;

  private static final int LAYOUT_DIALOGCDKEXCHANGE = 29;

  private static final int LAYOUT_DIALOGEDITNICK = 30;

  private static final int LAYOUT_DIALOGENV = 31;

  private static final int LAYOUT_DIALOGGAMEREPORT = 32;

  private static final int LAYOUT_DIALOGGAMEUPDATE = 33;

  private static final int LAYOUT_DIALOGGRAYUPDATE = 34;

  private static final int LAYOUT_DIALOGPAYSELECT = 35;

  private static final int LAYOUT_DIALOGPAYSTATE = 36;

  private static final int LAYOUT_DIALOGPRIVACY = 37;

  private static final int LAYOUT_DLDMEMPTYVIEW = 38;

  private static final int LAYOUT_DLDMITEMGAME = 39;

  private static final int LAYOUT_DLDMITEMTITLE = 40;

  private static final int LAYOUT_DLGINSTALL = 41;

  private static final int LAYOUT_FRAGMENTAPPLICATION = 42;

  private static final int LAYOUT_FRAGMENTGAME = 43;

  private static final int LAYOUT_FRAGMENTLABELLIST = 44;

  private static final int LAYOUT_INCLUDELAYOUTEMPTY = 45;

  private static final int LAYOUT_INCLUDELAYOUTLOADING = 46;

  private static final int LAYOUT_INCLUDELAYOUTWAIT = 47;

  private static final int LAYOUT_ITEMAPPLIST = 48;

  private static final int LAYOUT_ITEMAPPLISTBANNER = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0, so item_banner is still built by
   * createFirstGroupBinding.
   */
  private static final int LAYOUT_ITEMBANNER = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so this layout and every one after it goes to
   * createSecondGroupBinding. If a constant's number moves across this boundary but its case stays
   * where it is, getDataBinder returns null for that layout.
   */
  private static final int LAYOUT_ITEMCOUNTRYCODE = 51;

  private static final int LAYOUT_ITEMFOOTLOADING = 52;

  private static final int LAYOUT_ITEMGAMEHELPS = 53;

  private static final int LAYOUT_ITEMGAMELIST = 54;

  private static final int LAYOUT_ITEMGAMELOCALLIST = 55;

  private static final int LAYOUT_ITEMGAMELOCALTITLE = 56;

  private static final int LAYOUT_ITEMGAMENONE = 57;

  private static final int LAYOUT_ITEMGAMERECTITLE = 58;

  private static final int LAYOUT_ITEMGAMESELECT = 59;

  private static final int LAYOUT_ITEMGAMETITLE = 60;

  private static final int LAYOUT_ITEMHISTORYRECOMMEND = 61;

  private static final int LAYOUT_ITEMLABEL = 62;

  private static final int LAYOUT_ITEMORDER = 63;

  private static final int LAYOUT_ITEMPACKAGE = 64;

  private static final int LAYOUT_ITEMSEARCHFLEX = 65;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 66;

  private static final int LAYOUT_ITEMSEARCHTITLE = 67;

  private static final int LAYOUT_LAYOUTEMPTY = 68;

  private static final int LAYOUT_LOGINLAYOUTLOADING = 69;

  private static final int LAYOUT_PAGEAPPCONNECTION = 70;

  private static final int LAYOUT_PAGEAPPLIST = 71;

  private static final int LAYOUT_PAGEGAMELIST = 72;

  private static final int LAYOUT_PAGEGAMEMINE = 73;

  /**
   * Highest local id. It equals the capacity given to both lookup tables, and (74 - 1) / 50 = 1
   * keeps it in the second block.
   */
  private static final int LAYOUT_SEARCHEMPTY = 74;

  /**
   * Translates an R.layout resource id into the local id above. The initial capacity of 74 matches
   * the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // One entry per layout. A layout id that is not in this table reads back as 0 from get, so
    // both getDataBinder overloads pass it over and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acc_proxy_permission_dlg, LAYOUT_ACCPROXYPERMISSIONDLG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_account, LAYOUT_ACTIVITYCANCELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_code, LAYOUT_ACTIVITYCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_manage, LAYOUT_ACTIVITYDOWNLOADMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_accelerator, LAYOUT_ACTIVITYGAMEACCELERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_select, LAYOUT_ACTIVITYGAMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_center, LAYOUT_ACTIVITYMEMBERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_token_expired, LAYOUT_ACTIVITYTOKENEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_phone, LAYOUT_ACTIVITYUPDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_phone, LAYOUT_ACTIVITYVERIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_phone_step_1, LAYOUT_CHANGEPHONESTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_phone_step_2, LAYOUT_CHANGEPHONESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_phone_step_3, LAYOUT_CHANGEPHONESTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_phone_step_4, LAYOUT_CHANGEPHONESTEP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_empty, LAYOUT_COMMONLAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_loading, LAYOUT_COMMONLAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_acc_mode, LAYOUT_DIALOGAPPACCMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cdk_exchange, LAYOUT_DIALOGCDKEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_nick, LAYOUT_DIALOGEDITNICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_env, LAYOUT_DIALOGENV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_report, LAYOUT_DIALOGGAMEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_update, LAYOUT_DIALOGGAMEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gray_update, LAYOUT_DIALOGGRAYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_select, LAYOUT_DIALOGPAYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_state, LAYOUT_DIALOGPAYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dl_dm_empty_view, LAYOUT_DLDMEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dl_dm_item_game, LAYOUT_DLDMITEMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dl_dm_item_title, LAYOUT_DLDMITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_install, LAYOUT_DLGINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_application, LAYOUT_FRAGMENTAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_label_list, LAYOUT_FRAGMENTLABELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_empty, LAYOUT_INCLUDELAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_loading, LAYOUT_INCLUDELAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_wait, LAYOUT_INCLUDELAYOUTWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_list, LAYOUT_ITEMAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_list_banner, LAYOUT_ITEMAPPLISTBANNER);
    // This entry and the one after it straddle the block boundary: item_banner maps to 50 (first
    // factory) and item_country_code to 51 (second factory).
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country_code, LAYOUT_ITEMCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foot_loading, LAYOUT_ITEMFOOTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_helps, LAYOUT_ITEMGAMEHELPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_list, LAYOUT_ITEMGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_local_list, LAYOUT_ITEMGAMELOCALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_local_title, LAYOUT_ITEMGAMELOCALTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_none, LAYOUT_ITEMGAMENONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_rec_title, LAYOUT_ITEMGAMERECTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_select, LAYOUT_ITEMGAMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_title, LAYOUT_ITEMGAMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_recommend, LAYOUT_ITEMHISTORYRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label, LAYOUT_ITEMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_package, LAYOUT_ITEMPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_flex, LAYOUT_ITEMSEARCHFLEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_title, LAYOUT_ITEMSEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_layout_loading, LAYOUT_LOGINLAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_app_connection, LAYOUT_PAGEAPPCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_app_list, LAYOUT_PAGEAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_game_list, LAYOUT_PAGEGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_game_mine, LAYOUT_PAGEGAMEMINE);
    // Last of the 74 entries. A new layout needs an entry here, a constant, a case in the factory
    // its number selects, and a key in InnerLayoutIdLookup, or it will not bind.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_empty, LAYOUT_SEARCHEMPTY);
  }

  /**
   * Builds the binding for a single root view in four steps. The layout id becomes a local id;
   * layouts not in the table return null; a tag is required; then the local id is sent by block to
   * a factory that checks the tag and constructs the class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, which skips the whole block. The method then returns
    // null, meaning this mapper does not know the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag holds the layout's tag string, for example layout/activity_main_0. It
      // is read once here and passed down, so the factories never read it from the view again.
      final Object tag = view.getTag();
      // For a layout this mapper knows, a missing tag throws RuntimeException instead of returning
      // null. The caller therefore sees the failure rather than simply getting no binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method.
      int groupIndex = (localizedLayoutId - 1) / 50;
      // For example, local id 50 gives (50 - 1) / 50 = 0 and goes to the first factory, 51 gives
      // 50 / 50 = 1, and 74 gives 73 / 50 = 1. Ids of 101 or more would give 2, which has no case,
      // and would fall through to return null.
      switch(groupIndex) {
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids not in the table and for any block index with no case.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Each case compares the tag with its layout's one exact string and,
   * on a match, constructs the binding class for that layout from the shared component and the
   * root view. Any other tag, including a non-String object, throws IllegalArgumentException
   * naming the layout and the tag received.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Assumes getDataBinder has already filtered by block. An id from 51 to 74 that reached this
    // switch would match no case and return null.
    switch (localizedLayoutId) {
      case  LAYOUT_ACCPROXYPERMISSIONDLG: {
        // equals is called on the literal, so a tag of any type can be compared without a cast.
        // Only a tag equal to this layout's key in InnerLayoutIdLookup passes.
        if ("layout/acc_proxy_permission_dlg_0".equals(tag)) {
          return new ProxyPermissionDlgBindingImpl(component, view);
        }
        // The message includes the tag actually received, so a stale or mismatched tag shows up
        // directly in the stack trace.
        throw new IllegalArgumentException("The tag for acc_proxy_permission_dlg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANCELACCOUNT: {
        if ("layout/activity_cancel_account_0".equals(tag)) {
          // The class built for a layout is fixed by its case alone and does not always follow the
          // layout's name; here activity_cancel_account builds CancelAccountBinding.
          return new CancelAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancel_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTRYCODE: {
        if ("layout/activity_country_code_0".equals(tag)) {
          return new CountryCodeSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADMANAGE: {
        if ("layout/activity_download_manage_0".equals(tag)) {
          return new ActivityDownloadManageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEACCELERATOR: {
        if ("layout/activity_game_accelerator_0".equals(tag)) {
          return new ActivityGameAcceleratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_accelerator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMESELECT: {
        if ("layout/activity_game_select_0".equals(tag)) {
          return new GameSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERCENTER: {
        if ("layout/activity_member_center_0".equals(tag)) {
          return new MemberCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMENU: {
        if ("layout/activity_menu_0".equals(tag)) {
          // The layout is activity_menu but the class is FragmentMineBindingImpl. When changing
          // what a layout binds to, find its case here rather than working it out from names.
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDER: {
        if ("layout/activity_order_0".equals(tag)) {
          return new ActivityOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONELOGIN: {
        if ("layout/activity_phone_login_0".equals(tag)) {
          return new PhoneLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOKENEXPIRED: {
        if ("layout/activity_token_expired_0".equals(tag)) {
          return new TokenExpiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_token_expired is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEPHONE: {
        if ("layout/activity_update_phone_0".equals(tag)) {
          return new ActivityUpdatePhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYPHONE: {
        if ("layout/activity_verify_phone_0".equals(tag)) {
          return new PhoneVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new WelcomeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEPHONESTEP1: {
        if ("layout/change_phone_step_1_0".equals(tag)) {
          return new ChangePhoneStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_phone_step_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEPHONESTEP2: {
        if ("layout/change_phone_step_2_0".equals(tag)) {
          // change_phone_step_2 builds PhoneInputBinding, while steps 1, 3 and 4 each build their
          // own step classes above and below.
          return new PhoneInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_phone_step_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEPHONESTEP3: {
        if ("layout/change_phone_step_3_0".equals(tag)) {
          return new FragmentStep3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_phone_step_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEPHONESTEP4: {
        if ("layout/change_phone_step_4_0".equals(tag)) {
          return new ChangePhoneStep4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_phone_step_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONLAYOUTEMPTY: {
        if ("layout/common_layout_empty_0".equals(tag)) {
          return new EmptyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_layout_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONLAYOUTLOADING: {
        if ("layout/common_layout_loading_0".equals(tag)) {
          return new LoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_layout_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPACCMODE: {
        if ("layout/dialog_app_acc_mode_0".equals(tag)) {
          // dialog_app_acc_mode is bound through DialogRegionBindingImpl. The class name and the
          // layout name differ, and this case is the only link between them.
          return new DialogRegionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_acc_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCDKEXCHANGE: {
        if ("layout/dialog_cdk_exchange_0".equals(tag)) {
          return new ExchangeCdkeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cdk_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITNICK: {
        if ("layout/dialog_edit_nick_0".equals(tag)) {
          return new EditNickDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_nick is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGENV: {
        if ("layout/dialog_env_0".equals(tag)) {
          return new DialogEnvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_env is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMEREPORT: {
        if ("layout/dialog_game_report_0".equals(tag)) {
          return new InputDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_report is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMEUPDATE: {
        if ("layout/dialog_game_update_0".equals(tag)) {
          return new AccDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGRAYUPDATE: {
        if ("layout/dialog_gray_update_0".equals(tag)) {
          return new GrayUpdateDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gray_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPAYSELECT: {
        if ("layout/dialog_pay_select_0".equals(tag)) {
          return new PayDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_select is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPAYSTATE: {
        if ("layout/dialog_pay_state_0".equals(tag)) {
          return new TipDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_state is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACY: {
        if ("layout/dialog_privacy_0".equals(tag)) {
          return new DialogPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_DLDMEMPTYVIEW: {
        if ("layout/dl_dm_empty_view_0".equals(tag)) {
          return new DlDmEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dl_dm_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DLDMITEMGAME: {
        if ("layout/dl_dm_item_game_0".equals(tag)) {
          // dl_dm_item_game builds GameDownloadItemBindingImpl, which is a separate class from the
          // GameDownloadItemBinding built for item_app_list below. The two layouts do not share a
          // binding type.
          return new GameDownloadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dl_dm_item_game is invalid. Received: " + tag);
      }
      case  LAYOUT_DLDMITEMTITLE: {
        if ("layout/dl_dm_item_title_0".equals(tag)) {
          return new LineTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dl_dm_item_title is invalid. Received: " + tag);
      }
      case  LAYOUT_DLGINSTALL: {
        if ("layout/dlg_install_0".equals(tag)) {
          return new LayoutLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_install is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLICATION: {
        if ("layout/fragment_application_0".equals(tag)) {
          return new FragmentApplicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_application is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAME: {
        if ("layout/fragment_game_0".equals(tag)) {
          return new HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLABELLIST: {
        if ("layout/fragment_label_list_0".equals(tag)) {
          return new FragmentLabelListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_label_list is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELAYOUTEMPTY: {
        if ("layout/include_layout_empty_0".equals(tag)) {
          // include_layout_empty is bound by ErrorLayoutBindingImpl, whereas common_layout_empty
          // above uses EmptyLayoutBindingImpl. These two layouts have different binding classes.
          return new ErrorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELAYOUTLOADING: {
        if ("layout/include_layout_loading_0".equals(tag)) {
          return new IncludeLayoutLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELAYOUTWAIT: {
        if ("layout/include_layout_wait_0".equals(tag)) {
          return new LayoutWaitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_wait is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPLIST: {
        if ("layout/item_app_list_0".equals(tag)) {
          // item_app_list constructs GameDownloadItemBinding directly. The pairing of class and
          // layout here is independent of the dl_dm_item_game case.
          return new GameDownloadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPLISTBANNER: {
        if ("layout/item_app_list_banner_0".equals(tag)) {
          return new BannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_list_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANNER: {
        if ("layout/item_banner_0".equals(tag)) {
          // Last case of the first block, local id 50. A layout that should go after it needs id
          // 51 or more and a case in createSecondGroupBinding instead.
          return new ItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
    }
    // Reached only if an id outside 1 to 50 is passed in. For ids in the table, the block dispatch
    // in getDataBinder prevents this.
    return null;
  }

  /**
   * Handles local ids 51 to 74 with the same pattern: an exact tag match constructs the class, and
   * any other tag throws IllegalArgumentException with the received tag in the message.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // An id from 1 to 50 reaching this switch would match no case and return null, so the block
    // check in getDataBinder must stay in step with where the cases sit.
    switch (localizedLayoutId) {
      case  LAYOUT_ITEMCOUNTRYCODE: {
        if ("layout/item_country_code_0".equals(tag)) {
          return new ItemCountryCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOOTLOADING: {
        if ("layout/item_foot_loading_0".equals(tag)) {
          // item_foot_loading builds RelativeLayoutBinding. As in the first factory, the case is
          // the only record of which class a layout uses.
          return new RelativeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_foot_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEHELPS: {
        if ("layout/item_game_helps_0".equals(tag)) {
          return new GameCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_helps is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMELIST: {
        if ("layout/item_game_list_0".equals(tag)) {
          return new ItemGameDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMELOCALLIST: {
        if ("layout/item_game_local_list_0".equals(tag)) {
          return new ItemGameLocalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_local_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMELOCALTITLE: {
        if ("layout/item_game_local_title_0".equals(tag)) {
          return new LocalLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_local_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMENONE: {
        if ("layout/item_game_none_0".equals(tag)) {
          return new ItemGameNoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_none is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMERECTITLE: {
        if ("layout/item_game_rec_title_0".equals(tag)) {
          return new RecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_rec_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMESELECT: {
        if ("layout/item_game_select_0".equals(tag)) {
          // item_game_select builds GameItemBindingImpl, and item_history_recommend below builds
          // the separate class GameItemBindingImpl2. Changing one case does not affect the other
          // layout.
          return new GameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMETITLE: {
        if ("layout/item_game_title_0".equals(tag)) {
          return new GameTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYRECOMMEND: {
        if ("layout/item_history_recommend_0".equals(tag)) {
          // Distinct from GameItemBindingImpl. Each of the two layouts keeps its own class.
          return new GameItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLABEL: {
        if ("layout/item_label_0".equals(tag)) {
          return new LabelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDER: {
        if ("layout/item_order_0".equals(tag)) {
          return new ItemOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPACKAGE: {
        if ("layout/item_package_0".equals(tag)) {
          return new ItemPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHFLEX: {
        if ("layout/item_search_flex_0".equals(tag)) {
          return new TextViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_flex is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHISTORY: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new FlexTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHTITLE: {
        if ("layout/item_search_title_0".equals(tag)) {
          return new ItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTY: {
        if ("layout/layout_empty_0".equals(tag)) {
          // layout_empty is bound by NetworkErrorBinding, which is not the class used for the
          // other empty-state layouts, common_layout_empty and include_layout_empty.
          return new NetworkErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINLAYOUTLOADING: {
        if ("layout/login_layout_loading_0".equals(tag)) {
          return new SingleLinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_layout_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEAPPCONNECTION: {
        if ("layout/page_app_connection_0".equals(tag)) {
          return new PageAppConnectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for page_app_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEAPPLIST: {
        if ("layout/page_app_list_0".equals(tag)) {
          return new GameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_app_list is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEGAMELIST: {
        if ("layout/page_game_list_0".equals(tag)) {
          // page_game_list builds SmartListBindingImpl, while page_app_list above builds
          // GameListBindingImpl. The class names here do not follow the page names.
          return new SmartListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEGAMEMINE: {
        if ("layout/page_game_mine_0".equals(tag)) {
          return new RefreshRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_game_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHEMPTY: {
        if ("layout/search_empty_0".equals(tag)) {
          // Last case, local id 74. search_empty builds HintItemBindingImpl once its tag matches.
          return new HintItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_empty is invalid. Received: " + tag);
      }
    }
    // Reached only if an id outside 51 to 74 is passed in. getDataBinder's block dispatch prevents
    // that for ids in the table.
    return null;
  }

  /**
   * Variant for a binding made from several root views; the tag is taken from the first view only.
   * A null or empty array returns null before any lookup. A layout not in the table also returns
   * null. For a layout in the table, a first view with no tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Tags on the other views in the array are not read by this
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for any known layout whose first view has a tag, control
      // leaves the block and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag string into its R.layout id through InnerLayoutIdLookup.
   * Null and unknown tags both give 0, so callers must treat 0 as "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. Returning tmpVal directly as an int would unbox
    // that null and throw NullPointerException, so the conditional turns null into 0 first.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. SparseArray.get returns null
   * for keys it lacks, so ids outside 0 to 14 give null, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one. Only the base-adapters mapper from the
   * data binding library is added. A new instance is created on every call, and the list is sized
   * for exactly that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding-variable ids to their names. Keys run from 0 to 14 with no gaps, and the
   * capacity of 15 matches the number of puts.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 is _all, the name the data binding library uses for a change to every variable at
      // once. The other ids name single variables such as bean or viewState.
      sKeys.put(0, "_all");
      sKeys.put(1, "accelerateInfo");
      sKeys.put(2, "bean");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "game");
      sKeys.put(5, "gameBean");
      sKeys.put(6, "gameNode");
      sKeys.put(7, "gameThumbImg");
      sKeys.put(8, "isDeleteMode");
      sKeys.put(9, "labelDto");
      sKeys.put(10, "mineViewModel");
      sKeys.put(11, "state");
      sKeys.put(12, "title");
      sKeys.put(13, "userBean");
      // Highest key, 14. A new variable would need the next key, 15, and convertBrIdToString
      // returns null for any id that has no entry.
      sKeys.put(14, "viewState");
    }

    /**
     * Private constructor, so the class cannot be instantiated from outside. It is used only
     * through its static sKeys.
     */
    private InnerBrLookup() {}
  }

  /**
   * Table from tag strings to layout ids, used by getLayoutId. Each key is exactly the string the
   * factory cases compare against. If a tag changes in only one place, getLayoutId returns 0 for
   * the new tag and getDataBinder throws IllegalArgumentException for it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 74 makes HashMap round its table up to 128 buckets. With the default load factor of
     * 0.75 the resize threshold is 96, so the 74 puts below never trigger a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // One key per layout, 74 in all, matching the entries of INTERNAL_LAYOUT_ID_LOOKUP. Together
      // they take a tag to a resource id here and then to a local id there.
      sKeys.put("layout/acc_proxy_permission_dlg_0", R.layout.acc_proxy_permission_dlg);
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_cancel_account_0", R.layout.activity_cancel_account);
      sKeys.put("layout/activity_country_code_0", R.layout.activity_country_code);
      sKeys.put("layout/activity_download_manage_0", R.layout.activity_download_manage);
      sKeys.put("layout/activity_game_accelerator_0", R.layout.activity_game_accelerator);
      sKeys.put("layout/activity_game_select_0", R.layout.activity_game_select);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_member_center_0", R.layout.activity_member_center);
      sKeys.put("layout/activity_menu_0", R.layout.activity_menu);
      sKeys.put("layout/activity_order_0", R.layout.activity_order);
      sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_token_expired_0", R.layout.activity_token_expired);
      sKeys.put("layout/activity_update_phone_0", R.layout.activity_update_phone);
      sKeys.put("layout/activity_verify_phone_0", R.layout.activity_verify_phone);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/change_phone_step_1_0", R.layout.change_phone_step_1);
      sKeys.put("layout/change_phone_step_2_0", R.layout.change_phone_step_2);
      sKeys.put("layout/change_phone_step_3_0", R.layout.change_phone_step_3);
      sKeys.put("layout/change_phone_step_4_0", R.layout.change_phone_step_4);
      sKeys.put("layout/common_layout_empty_0", R.layout.common_layout_empty);
      sKeys.put("layout/common_layout_loading_0", R.layout.common_layout_loading);
      sKeys.put("layout/dialog_app_acc_mode_0", R.layout.dialog_app_acc_mode);
      sKeys.put("layout/dialog_cdk_exchange_0", R.layout.dialog_cdk_exchange);
      sKeys.put("layout/dialog_edit_nick_0", R.layout.dialog_edit_nick);
      sKeys.put("layout/dialog_env_0", R.layout.dialog_env);
      sKeys.put("layout/dialog_game_report_0", R.layout.dialog_game_report);
      sKeys.put("layout/dialog_game_update_0", R.layout.dialog_game_update);
      sKeys.put("layout/dialog_gray_update_0", R.layout.dialog_gray_update);
      sKeys.put("layout/dialog_pay_select_0", R.layout.dialog_pay_select);
      sKeys.put("layout/dialog_pay_state_0", R.layout.dialog_pay_state);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout/dl_dm_empty_view_0", R.layout.dl_dm_empty_view);
      sKeys.put("layout/dl_dm_item_game_0", R.layout.dl_dm_item_game);
      sKeys.put("layout/dl_dm_item_title_0", R.layout.dl_dm_item_title);
      sKeys.put("layout/dlg_install_0", R.layout.dlg_install);
      sKeys.put("layout/fragment_application_0", R.layout.fragment_application);
      sKeys.put("layout/fragment_game_0", R.layout.fragment_game);
      sKeys.put("layout/fragment_label_list_0", R.layout.fragment_label_list);
      sKeys.put("layout/include_layout_empty_0", R.layout.include_layout_empty);
      sKeys.put("layout/include_layout_loading_0", R.layout.include_layout_loading);
      sKeys.put("layout/include_layout_wait_0", R.layout.include_layout_wait);
      sKeys.put("layout/item_app_list_0", R.layout.item_app_list);
      sKeys.put("layout/item_app_list_banner_0", R.layout.item_app_list_banner);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_country_code_0", R.layout.item_country_code);
      sKeys.put("layout/item_foot_loading_0", R.layout.item_foot_loading);
      sKeys.put("layout/item_game_helps_0", R.layout.item_game_helps);
      sKeys.put("layout/item_game_list_0", R.layout.item_game_list);
      sKeys.put("layout/item_game_local_list_0", R.layout.item_game_local_list);
      sKeys.put("layout/item_game_local_title_0", R.layout.item_game_local_title);
      sKeys.put("layout/item_game_none_0", R.layout.item_game_none);
      sKeys.put("layout/item_game_rec_title_0", R.layout.item_game_rec_title);
      sKeys.put("layout/item_game_select_0", R.layout.item_game_select);
      sKeys.put("layout/item_game_title_0", R.layout.item_game_title);
      sKeys.put("layout/item_history_recommend_0", R.layout.item_history_recommend);
      sKeys.put("layout/item_label_0", R.layout.item_label);
      sKeys.put("layout/item_order_0", R.layout.item_order);
      sKeys.put("layout/item_package_0", R.layout.item_package);
      sKeys.put("layout/item_search_flex_0", R.layout.item_search_flex);
      sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
      sKeys.put("layout/item_search_title_0", R.layout.item_search_title);
      sKeys.put("layout/layout_empty_0", R.layout.layout_empty);
      sKeys.put("layout/login_layout_loading_0", R.layout.login_layout_loading);
      sKeys.put("layout/page_app_connection_0", R.layout.page_app_connection);
      sKeys.put("layout/page_app_list_0", R.layout.page_app_list);
      sKeys.put("layout/page_game_list_0", R.layout.page_game_list);
      sKeys.put("layout/page_game_mine_0", R.layout.page_game_mine);
      // Last key. Its value is the same resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to local
      // id 74.
      sKeys.put("layout/search_empty_0", R.layout.search_empty);
    }

    /**
     * Private constructor, so outside code cannot instantiate the class. It is used only through
     * its static sKeys table.
     */
    private InnerLayoutIdLookup() {}
  }
}
