/*
 * Maps layout resources to their data-binding classes, and maps string tags back to layout ids.
 * getLayoutId turns a tag of the form "layout/<name>_0" into an R.layout id. getDataBinder takes
 * such an id, a root View and a DataBindingComponent, and dispatches to the matching binding
 * class's static bind method. convertBrIdToString turns a numeric binding-property id into its
 * name by indexing a fixed string table. No method keeps per-instance state, and unknown tags,
 * layout ids or property ids give 0 or null rather than an exception, so callers must check those
 * results before use.
 */
package android.databinding;

import android.view.View;

import com.melnefen.Benelux.databinding.ActivityAboutBinding;
import com.melnefen.Benelux.databinding.ActivityAgreeBinding;
import com.melnefen.Benelux.databinding.ActivityAgreementBinding;
import com.melnefen.Benelux.databinding.ActivityBeneluxShopBinding;
import com.melnefen.Benelux.databinding.ActivityCallServiceBinding;
import com.melnefen.Benelux.databinding.ActivityCommodityDetailsBinding;
import com.melnefen.Benelux.databinding.ActivityCommodityOrderBinding;
import com.melnefen.Benelux.databinding.ActivityComplaintBinding;
import com.melnefen.Benelux.databinding.ActivityContributionBinding;
import com.melnefen.Benelux.databinding.ActivityCreateOrderBinding;
import com.melnefen.Benelux.databinding.ActivityCumulativeBinding;
import com.melnefen.Benelux.databinding.ActivityDetalisBinding;
import com.melnefen.Benelux.databinding.ActivityEvaluationShopBinding;
import com.melnefen.Benelux.databinding.ActivityFestivalBinding;
import com.melnefen.Benelux.databinding.ActivityFightGroupOrderBinding;
import com.melnefen.Benelux.databinding.ActivityFightGroupsBinding;
import com.melnefen.Benelux.databinding.ActivityHomeShopBinding;
import com.melnefen.Benelux.databinding.ActivityHotShopBinding;
import com.melnefen.Benelux.databinding.ActivityIdeaBinding;
import com.melnefen.Benelux.databinding.ActivityImmediatelyCreateOrderBinding;
import com.melnefen.Benelux.databinding.ActivityIntegralBinding;
import com.melnefen.Benelux.databinding.ActivityLoginBinding;
import com.melnefen.Benelux.databinding.ActivityLookMoreShopBinding;
import com.melnefen.Benelux.databinding.ActivityMeCodeBinding;
import com.melnefen.Benelux.databinding.ActivityMerchantPayBinding;
import com.melnefen.Benelux.databinding.ActivityModifyLoginPasswdBinding;
import com.melnefen.Benelux.databinding.ActivityMoreCreateOrderBinding;
import com.melnefen.Benelux.databinding.ActivityMyAddNewAddressBinding;
import com.melnefen.Benelux.databinding.ActivityMyAddressBinding;
import com.melnefen.Benelux.databinding.ActivityMyAddressEditBinding;
import com.melnefen.Benelux.databinding.ActivityMyBillBinding;
import com.melnefen.Benelux.databinding.ActivityMyBuyCarBinding;
import com.melnefen.Benelux.databinding.ActivityMyCollectionBinding;
import com.melnefen.Benelux.databinding.ActivityMyRecommendBinding;
import com.melnefen.Benelux.databinding.ActivityMyRecommendTwoBinding;
import com.melnefen.Benelux.databinding.ActivityMyShopBinding;
import com.melnefen.Benelux.databinding.ActivityNearbyShopBinding;
import com.melnefen.Benelux.databinding.ActivityPayMentBinding;
import com.melnefen.Benelux.databinding.ActivityPersonalInfoBinding;
import com.melnefen.Benelux.databinding.ActivityPevaluationShopBinding;
import com.melnefen.Benelux.databinding.ActivityRefundBinding;
import com.melnefen.Benelux.databinding.ActivityRegisteredBinding;
import com.melnefen.Benelux.databinding.ActivityRetreatBinding;
import com.melnefen.Benelux.databinding.ActivityReturnGoodsBinding;
import com.melnefen.Benelux.databinding.ActivitySetBinding;
import com.melnefen.Benelux.databinding.ActivityTwoRecommendBinding;
import com.melnefen.Benelux.databinding.FragmentAllCommodityBinding;
import com.melnefen.Benelux.databinding.FragmentBenelixMeBinding;
import com.melnefen.Benelux.databinding.FragmentBeneluxShopBinding;
import com.melnefen.Benelux.databinding.FragmentCommodityDetailsBinding;
import com.melnefen.Benelux.databinding.FragmentCommodityDetailsMoreBinding;
import com.melnefen.Benelux.databinding.FragmentCommodityEvaluationBinding;
import com.melnefen.Benelux.databinding.FragmentCommodityEvaluationMoreBinding;
import com.melnefen.Benelux.databinding.FragmentFightGroupsBinding;
import com.melnefen.Benelux.databinding.FragmentFightMoreBinding;
import com.melnefen.Benelux.databinding.FragmentHomeBinding;
import com.melnefen.Benelux.databinding.FragmentMeBinding;
import com.melnefen.Benelux.databinding.FragmentMyCollectionCommodityBinding;
import com.melnefen.Benelux.databinding.FragmentMyCollectionShopBinding;
import com.melnefen.Benelux.databinding.FragmentNearbyShopBinding;
import com.melnefen.Benelux.databinding.FragmentNewCommodityBinding;
import com.melnefen.Benelux.databinding.FragmentPtoPayBinding;
import com.melnefen.Benelux.databinding.FragmentPtobeEvaluationBinding;
import com.melnefen.Benelux.databinding.FragmentPtobeReceiptBinding;
import com.melnefen.Benelux.databinding.FragmentPtobeShipBinding;
import com.melnefen.Benelux.databinding.FragmentShopHomeBinding;
import com.melnefen.Benelux.databinding.FragmentStratDelieredBinding;
import com.melnefen.Benelux.databinding.FragmentTabmainItemBinding;
import com.melnefen.Benelux.databinding.FragmentToBeDeliveredBinding;
import com.melnefen.Benelux.databinding.FragmentToPayBinding;
import com.melnefen.Benelux.databinding.FragmentTobeEvaluationBinding;
import com.melnefen.Benelux.databinding.FragmentTobeReceiptBinding;
import com.melnefen.Benelux.databinding.FragmentTobeShipBinding;
import com.melnefen.Benelux.databinding.ItemShopGoodsBinding;
import com.melnefen.Benelux.databinding.ItemShopcatGroupBinding;
import com.melnefen.Benelux.databinding.ItemShopcatProductBinding;
import com.melnefen.Benelux.databinding.MeFootBinding;

/**
 * Package-private, so only code in android.databinding can create it. Every lookup is a plain
 * switch or array index with no caching, so each result depends only on the arguments and the
 * R.layout constants compiled in.
 */
class DataBinderMapper {
  /**
   * Compile-time constant of 15 at package visibility. Because it is static final with a literal
   * initializer, any class that reads it has the value inlined at compile time rather than loaded
   * at run time.
   */
  final static int TARGET_MIN_SDK = 15;

  /**
   * There are no fields to set up, so construction has no side effects and one instance can serve
   * every lookup; creating several is harmless.
   */
  public DataBinderMapper() {
  }

  /**
   * Binds an already-inflated single root view to the binding class for layoutId. Each case passes
   * view and component unchanged to that class's static bind, so any check that the view really
   * came from that layout happens inside bind, not here. Example:
   * getLayoutId("layout/activity_login_0") yields R.layout.activity_login, and passing that id
   * here runs ActivityLoginBinding.bind(view, component).
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Java requires each case label to be a constant expression, so this compiles only while the
    // R.layout fields are compile-time constants. Two layouts resolving to the same id would be
    // rejected as duplicate labels. Adding a layout means adding an import, a case here and a
    // matching tag case in getLayoutId.
    switch(layoutId) {
        // Each case block returns at once, so no layout falls through into the next even though no
        // break appears.
        case com.melnefen.Benelux.R.layout.activity_about: {
          // bind takes view first and component second, the reverse of this method's parameter
          // order; every case keeps that order, and a new case must too.
          return ActivityAboutBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_agree: {
          return ActivityAgreeBinding.bind(view, component);
        }
        // activity_agree and activity_agreement are separate ids with separate binding classes.
        // The switch compares ids only, so passing the wrong one binds the view with the other
        // class.
        case com.melnefen.Benelux.R.layout.activity_agreement: {
          return ActivityAgreementBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_benelux_shop: {
          return ActivityBeneluxShopBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_call_service: {
          return ActivityCallServiceBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_commodity_details: {
          return ActivityCommodityDetailsBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_commodity_order: {
          return ActivityCommodityOrderBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_complaint: {
          return ActivityComplaintBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_contribution: {
          return ActivityContributionBinding.bind(view, component);
        }
        // activity_create_order, activity_immediately_create_order and activity_more_create_order
        // each have their own case and binding class. A caller must pass the exact layout it
        // inflated, because no case maps one of them onto another.
        case com.melnefen.Benelux.R.layout.activity_create_order: {
          return ActivityCreateOrderBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_cumulative: {
          return ActivityCumulativeBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_detalis: {
          return ActivityDetalisBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_evaluation_shop: {
          return ActivityEvaluationShopBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_festival: {
          return ActivityFestivalBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_fight_group_order: {
          return ActivityFightGroupOrderBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_fight_groups: {
          return ActivityFightGroupsBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_home_shop: {
          return ActivityHomeShopBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_hot_shop: {
          return ActivityHotShopBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_idea: {
          return ActivityIdeaBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_immediately_create_order: {
          return ActivityImmediatelyCreateOrderBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_integral: {
          return ActivityIntegralBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_login: {
          return ActivityLoginBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_look_more_shop: {
          return ActivityLookMoreShopBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_me_code: {
          return ActivityMeCodeBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_merchant_pay: {
          return ActivityMerchantPayBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_modify_login_passwd: {
          return ActivityModifyLoginPasswdBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_more_create_order: {
          return ActivityMoreCreateOrderBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_my_add_new_address: {
          return ActivityMyAddNewAddressBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_my_address: {
          return ActivityMyAddressBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_my_address_edit: {
          return ActivityMyAddressEditBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_my_bill: {
          return ActivityMyBillBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_my_buy_car: {
          return ActivityMyBuyCarBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_my_collection: {
          return ActivityMyCollectionBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_my_recommend: {
          return ActivityMyRecommendBinding.bind(view, component);
        }
        // activity_my_recommend_two and activity_two_recommend are distinct layouts despite the
        // similar names, and each returns its own binding type.
        case com.melnefen.Benelux.R.layout.activity_my_recommend_two: {
          return ActivityMyRecommendTwoBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_my_shop: {
          return ActivityMyShopBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_nearby_shop: {
          return ActivityNearbyShopBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_pay_ment: {
          return ActivityPayMentBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_personal_info: {
          return ActivityPersonalInfoBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_pevaluation_shop: {
          return ActivityPevaluationShopBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_refund: {
          return ActivityRefundBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_registered: {
          return ActivityRegisteredBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_retreat: {
          return ActivityRetreatBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_return_goods: {
          return ActivityReturnGoodsBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_set: {
          return ActivitySetBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.activity_two_recommend: {
          return ActivityTwoRecommendBinding.bind(view, component);
        }
        // The order of the cases has no effect on the result. The labels are listed by layout
        // name, with activities first, then fragments, then list items, and fragments are bound
        // exactly like activities.
        case com.melnefen.Benelux.R.layout.fragment_all_commodity: {
          return FragmentAllCommodityBinding.bind(view, component);
        }
        // fragment_benelix_me and fragment_me are separate layouts; each id reaches only its own
        // binding class.
        case com.melnefen.Benelux.R.layout.fragment_benelix_me: {
          return FragmentBenelixMeBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_benelux_shop: {
          return FragmentBeneluxShopBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_commodity_details: {
          return FragmentCommodityDetailsBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_commodity_details_more: {
          return FragmentCommodityDetailsMoreBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_commodity_evaluation: {
          return FragmentCommodityEvaluationBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_commodity_evaluation_more: {
          return FragmentCommodityEvaluationMoreBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_fight_groups: {
          return FragmentFightGroupsBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_fight_more: {
          return FragmentFightMoreBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_home: {
          return FragmentHomeBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_me: {
          return FragmentMeBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_my_collection_commodity: {
          return FragmentMyCollectionCommodityBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_my_collection_shop: {
          return FragmentMyCollectionShopBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_nearby_shop: {
          return FragmentNearbyShopBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_new_commodity: {
          return FragmentNewCommodityBinding.bind(view, component);
        }
        // fragment_pto_pay and fragment_to_pay are different ids with different binding classes,
        // as are the ptobe and tobe pairs that follow. The id alone decides which one is used.
        case com.melnefen.Benelux.R.layout.fragment_pto_pay: {
          return FragmentPtoPayBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_ptobe_evaluation: {
          return FragmentPtobeEvaluationBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_ptobe_receipt: {
          return FragmentPtobeReceiptBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_ptobe_ship: {
          return FragmentPtobeShipBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_shop_home: {
          return FragmentShopHomeBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_strat_deliered: {
          return FragmentStratDelieredBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_tabmain_item: {
          return FragmentTabmainItemBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_to_be_delivered: {
          return FragmentToBeDeliveredBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_to_pay: {
          return FragmentToPayBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_tobe_evaluation: {
          return FragmentTobeEvaluationBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_tobe_receipt: {
          return FragmentTobeReceiptBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.fragment_tobe_ship: {
          return FragmentTobeShipBinding.bind(view, component);
        }
        // List-item layouts go through the same bind call. Whoever inflates a row must pass that
        // row's own root view and layout id, one row per call.
        case com.melnefen.Benelux.R.layout.item_shop_goods: {
          return ItemShopGoodsBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.item_shopcat_group: {
          return ItemShopcatGroupBinding.bind(view, component);
        }
        case com.melnefen.Benelux.R.layout.item_shopcat_product: {
          return ItemShopcatProductBinding.bind(view, component);
        }
        // me_foot is the last mapped layout; any other id leaves the switch.
        case com.melnefen.Benelux.R.layout.me_foot: {
          return MeFootBinding.bind(view, component);
        }
    }
    // Reached for any layoutId with no case, including 0 from a failed getLayoutId lookup. A null
    // return therefore means no binding class is known here for that layout.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. It ignores all three arguments
   * and returns null for every input, so none of the layouts above is bound this way; each is
   * reached only through the single-View method.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    return null;
  }

  /**
   * Resolves a view tag string to the layout id used by getDataBinder. Matching is exact and
   * case-sensitive: the tag must be "layout/" plus the layout name plus "_0". So
   * "layout/me_foot_0" maps to R.layout.me_foot, while "layout/me_foot" or "layout/me_foot_1"
   * yields 0.
   */
  int getLayoutId(String tag) {
    // A null tag would make hashCode throw a NullPointerException, so it is answered with 0 before
    // hashing. That 0 is the same not-found value returned at the end.
    if (tag == null) {
      return 0;
    }
    // The Java platform defines String.hashCode as a fixed function of the characters, so the case
    // labels below stay valid on every run and device. The switch can then jump on an int instead
    // of comparing the tag with each string in turn.
    final int code = tag.hashCode();
    // Each case label is the hash of exactly one expected tag. Different strings can share a hash,
    // so a matching hash alone does not prove the tag is the expected one.
    switch(code) {
      // Every case follows this pattern. The equals check confirms the tag and returns its layout
      // id. On a mismatch, break leaves the switch and the method goes on to return 0 instead of
      // trying another case.
      case -2139743579: {
        // This tag and the one for activity_my_recommend_two differ only by the _two suffix. The
        // full equals comparison keeps them apart, so neither resolves to the other's id.
        if(tag.equals("layout/activity_my_recommend_0")) {
          return com.melnefen.Benelux.R.layout.activity_my_recommend;
        }
        break;
      }
      case -2081242052: {
        if(tag.equals("layout/activity_look_more_shop_0")) {
          return com.melnefen.Benelux.R.layout.activity_look_more_shop;
        }
        break;
      }
      case -1897204585: {
        if(tag.equals("layout/activity_my_collection_0")) {
          return com.melnefen.Benelux.R.layout.activity_my_collection;
        }
        break;
      }
      case -1774265581: {
        if(tag.equals("layout/activity_about_0")) {
          return com.melnefen.Benelux.R.layout.activity_about;
        }
        break;
      }
      case -1729413802: {
        if(tag.equals("layout/fragment_all_commodity_0")) {
          return com.melnefen.Benelux.R.layout.fragment_all_commodity;
        }
        break;
      }
      case -1676998221: {
        if(tag.equals("layout/fragment_me_0")) {
          return com.melnefen.Benelux.R.layout.fragment_me;
        }
        break;
      }
      case -1643228184: {
        if(tag.equals("layout/activity_set_0")) {
          return com.melnefen.Benelux.R.layout.activity_set;
        }
        break;
      }
      case -1628840334: {
        if(tag.equals("layout/activity_agree_0")) {
          return com.melnefen.Benelux.R.layout.activity_agree;
        }
        break;
      }
      case -1599356461: {
        if(tag.equals("layout/activity_personal_info_0")) {
          return com.melnefen.Benelux.R.layout.activity_personal_info;
        }
        break;
      }
      case -1592061089: {
        if(tag.equals("layout/activity_modify_login_passwd_0")) {
          return com.melnefen.Benelux.R.layout.activity_modify_login_passwd;
        }
        break;
      }
      case -1578641986: {
        if(tag.equals("layout/fragment_fight_groups_0")) {
          return com.melnefen.Benelux.R.layout.fragment_fight_groups;
        }
        break;
      }
      case -1529786593: {
        if(tag.equals("layout/activity_fight_groups_0")) {
          return com.melnefen.Benelux.R.layout.activity_fight_groups;
        }
        break;
      }
      case -1514250076: {
        if(tag.equals("layout/fragment_tobe_ship_0")) {
          return com.melnefen.Benelux.R.layout.fragment_tobe_ship;
        }
        break;
      }
      case -1494944588: {
        if(tag.equals("layout/activity_refund_0")) {
          return com.melnefen.Benelux.R.layout.activity_refund;
        }
        break;
      }
      case -1442232622: {
        if(tag.equals("layout/fragment_tobe_receipt_0")) {
          return com.melnefen.Benelux.R.layout.fragment_tobe_receipt;
        }
        break;
      }
      case -1436091263: {
        // A tag whose hash equals this label but whose text differs fails equals here. It then
        // ends up as 0, the same as a tag with no matching label.
        if(tag.equals("layout/me_foot_0")) {
          return com.melnefen.Benelux.R.layout.me_foot;
        }
        break;
      }
      case -1378314634: {
        if(tag.equals("layout/activity_commodity_details_0")) {
          return com.melnefen.Benelux.R.layout.activity_commodity_details;
        }
        break;
      }
      case -1365222586: {
        if(tag.equals("layout/fragment_my_collection_commodity_0")) {
          return com.melnefen.Benelux.R.layout.fragment_my_collection_commodity;
        }
        break;
      }
      case -1324599521: {
        if(tag.equals("layout/fragment_commodity_details_more_0")) {
          return com.melnefen.Benelux.R.layout.fragment_commodity_details_more;
        }
        break;
      }
      case -1225470781: {
        if(tag.equals("layout/activity_return_goods_0")) {
          return com.melnefen.Benelux.R.layout.activity_return_goods;
        }
        break;
      }
      case -1212487580: {
        if(tag.equals("layout/fragment_tobe_evaluation_0")) {
          return com.melnefen.Benelux.R.layout.fragment_tobe_evaluation;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return com.melnefen.Benelux.R.layout.fragment_home;
        }
        break;
      }
      case -1101756289: {
        if(tag.equals("layout/fragment_my_collection_shop_0")) {
          return com.melnefen.Benelux.R.layout.fragment_my_collection_shop;
        }
        break;
      }
      case -1083256646: {
        if(tag.equals("layout/activity_me_code_0")) {
          return com.melnefen.Benelux.R.layout.activity_me_code;
        }
        break;
      }
      case -920002843: {
        if(tag.equals("layout/activity_pevaluation_shop_0")) {
          return com.melnefen.Benelux.R.layout.activity_pevaluation_shop;
        }
        break;
      }
      case -872578096: {
        if(tag.equals("layout/activity_call_service_0")) {
          return com.melnefen.Benelux.R.layout.activity_call_service;
        }
        break;
      }
      case -790347022: {
        if(tag.equals("layout/activity_my_recommend_two_0")) {
          return com.melnefen.Benelux.R.layout.activity_my_recommend_two;
        }
        break;
      }
      case -756388225: {
        if(tag.equals("layout/fragment_tabmain_item_0")) {
          return com.melnefen.Benelux.R.layout.fragment_tabmain_item;
        }
        break;
      }
      case -626571351: {
        if(tag.equals("layout/fragment_commodity_evaluation_0")) {
          return com.melnefen.Benelux.R.layout.fragment_commodity_evaluation;
        }
        break;
      }
      case -620713536: {
        if(tag.equals("layout/activity_my_bill_0")) {
          return com.melnefen.Benelux.R.layout.activity_my_bill;
        }
        break;
      }
      case -598194002: {
        if(tag.equals("layout/activity_detalis_0")) {
          return com.melnefen.Benelux.R.layout.activity_detalis;
        }
        break;
      }
      case -533236089: {
        if(tag.equals("layout/activity_create_order_0")) {
          return com.melnefen.Benelux.R.layout.activity_create_order;
        }
        break;
      }
      case -524677970: {
        if(tag.equals("layout/fragment_ptobe_receipt_0")) {
          return com.melnefen.Benelux.R.layout.fragment_ptobe_receipt;
        }
        break;
      }
      case -425015224: {
        if(tag.equals("layout/fragment_ptobe_ship_0")) {
          return com.melnefen.Benelux.R.layout.fragment_ptobe_ship;
        }
        break;
      }
      case -325535196: {
        if(tag.equals("layout/activity_hot_shop_0")) {
          return com.melnefen.Benelux.R.layout.activity_hot_shop;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return com.melnefen.Benelux.R.layout.activity_login;
        }
        break;
      }
      case -232699397: {
        if(tag.equals("layout/fragment_benelux_shop_0")) {
          return com.melnefen.Benelux.R.layout.fragment_benelux_shop;
        }
        break;
      }
      case -202692896: {
        if(tag.equals("layout/activity_my_add_new_address_0")) {
          return com.melnefen.Benelux.R.layout.activity_my_add_new_address;
        }
        break;
      }
      case -183844004: {
        if(tag.equals("layout/activity_benelux_shop_0")) {
          return com.melnefen.Benelux.R.layout.activity_benelux_shop;
        }
        break;
      }
      case -142843377: {
        if(tag.equals("layout/activity_two_recommend_0")) {
          return com.melnefen.Benelux.R.layout.activity_two_recommend;
        }
        break;
      }
      case -134848273: {
        if(tag.equals("layout/activity_my_shop_0")) {
          return com.melnefen.Benelux.R.layout.activity_my_shop;
        }
        break;
      }
      case -129210084: {
        if(tag.equals("layout/activity_home_shop_0")) {
          return com.melnefen.Benelux.R.layout.activity_home_shop;
        }
        break;
      }
      case -95726744: {
        if(tag.equals("layout/activity_immediately_create_order_0")) {
          return com.melnefen.Benelux.R.layout.activity_immediately_create_order;
        }
        break;
      }
      case -89299717: {
        if(tag.equals("layout/activity_more_create_order_0")) {
          return com.melnefen.Benelux.R.layout.activity_more_create_order;
        }
        break;
      }
      // The labels run in ascending numeric order, with negative hashes first. The order only aids
      // reading, since a switch dispatches by value.
      case 176846532: {
        if(tag.equals("layout/activity_my_buy_car_0")) {
          return com.melnefen.Benelux.R.layout.activity_my_buy_car;
        }
        break;
      }
      case 311875379: {
        if(tag.equals("layout/activity_idea_0")) {
          return com.melnefen.Benelux.R.layout.activity_idea;
        }
        break;
      }
      case 320031999: {
        if(tag.equals("layout/fragment_to_pay_0")) {
          return com.melnefen.Benelux.R.layout.fragment_to_pay;
        }
        break;
      }
      case 347240845: {
        if(tag.equals("layout/activity_retreat_0")) {
          return com.melnefen.Benelux.R.layout.activity_retreat;
        }
        break;
      }
      case 348814658: {
        if(tag.equals("layout/activity_commodity_order_0")) {
          return com.melnefen.Benelux.R.layout.activity_commodity_order;
        }
        break;
      }
      case 394875441: {
        if(tag.equals("layout/activity_complaint_0")) {
          return com.melnefen.Benelux.R.layout.activity_complaint;
        }
        break;
      }
      case 395367743: {
        if(tag.equals("layout/fragment_fight_more_0")) {
          return com.melnefen.Benelux.R.layout.fragment_fight_more;
        }
        break;
      }
      case 403281908: {
        if(tag.equals("layout/activity_festival_0")) {
          return com.melnefen.Benelux.R.layout.activity_festival;
        }
        break;
      }
      case 486278408: {
        if(tag.equals("layout/fragment_ptobe_evaluation_0")) {
          return com.melnefen.Benelux.R.layout.fragment_ptobe_evaluation;
        }
        break;
      }
      case 494767712: {
        if(tag.equals("layout/fragment_strat_deliered_0")) {
          return com.melnefen.Benelux.R.layout.fragment_strat_deliered;
        }
        break;
      }
      case 610389564: {
        if(tag.equals("layout/activity_nearby_shop_0")) {
          return com.melnefen.Benelux.R.layout.activity_nearby_shop;
        }
        break;
      }
      case 633272659: {
        if(tag.equals("layout/fragment_to_be_delivered_0")) {
          return com.melnefen.Benelux.R.layout.fragment_to_be_delivered;
        }
        break;
      }
      case 658004791: {
        if(tag.equals("layout/fragment_commodity_details_0")) {
          return com.melnefen.Benelux.R.layout.fragment_commodity_details;
        }
        break;
      }
      case 783343711: {
        if(tag.equals("layout/activity_evaluation_shop_0")) {
          return com.melnefen.Benelux.R.layout.activity_evaluation_shop;
        }
        break;
      }
      // The tag for fragment_pto_pay and the tag for fragment_to_pay resolve to different ids,
      // matching the separate cases for those two layouts in getDataBinder.
      case 936683483: {
        if(tag.equals("layout/fragment_pto_pay_0")) {
          return com.melnefen.Benelux.R.layout.fragment_pto_pay;
        }
        break;
      }
      case 1000367829: {
        if(tag.equals("layout/fragment_new_commodity_0")) {
          return com.melnefen.Benelux.R.layout.fragment_new_commodity;
        }
        break;
      }
      case 1106232026: {
        if(tag.equals("layout/item_shopcat_product_0")) {
          return com.melnefen.Benelux.R.layout.item_shopcat_product;
        }
        break;
      }
      case 1210244876: {
        if(tag.equals("layout/activity_contribution_0")) {
          return com.melnefen.Benelux.R.layout.activity_contribution;
        }
        break;
      }
      case 1318921359: {
        if(tag.equals("layout/fragment_shop_home_0")) {
          return com.melnefen.Benelux.R.layout.fragment_shop_home;
        }
        break;
      }
      case 1322462703: {
        if(tag.equals("layout/activity_cumulative_0")) {
          return com.melnefen.Benelux.R.layout.activity_cumulative;
        }
        break;
      }
      case 1509926365: {
        if(tag.equals("layout/activity_my_address_0")) {
          return com.melnefen.Benelux.R.layout.activity_my_address;
        }
        break;
      }
      case 1544801232: {
        if(tag.equals("layout/activity_agreement_0")) {
          return com.melnefen.Benelux.R.layout.activity_agreement;
        }
        break;
      }
      case 1584520301: {
        if(tag.equals("layout/activity_merchant_pay_0")) {
          return com.melnefen.Benelux.R.layout.activity_merchant_pay;
        }
        break;
      }
      case 1605885765: {
        if(tag.equals("layout/item_shop_goods_0")) {
          return com.melnefen.Benelux.R.layout.item_shop_goods;
        }
        break;
      }
      case 1621829477: {
        if(tag.equals("layout/activity_fight_group_order_0")) {
          return com.melnefen.Benelux.R.layout.activity_fight_group_order;
        }
        break;
      }
      case 1821983213: {
        if(tag.equals("layout/fragment_commodity_evaluation_more_0")) {
          return com.melnefen.Benelux.R.layout.fragment_commodity_evaluation_more;
        }
        break;
      }
      case 1881428433: {
        if(tag.equals("layout/activity_pay_ment_0")) {
          return com.melnefen.Benelux.R.layout.activity_pay_ment;
        }
        break;
      }
      case 1914690494: {
        if(tag.equals("layout/activity_registered_0")) {
          return com.melnefen.Benelux.R.layout.activity_registered;
        }
        break;
      }
      case 1971650282: {
        if(tag.equals("layout/item_shopcat_group_0")) {
          return com.melnefen.Benelux.R.layout.item_shopcat_group;
        }
        break;
      }
      case 1980725032: {
        if(tag.equals("layout/activity_integral_0")) {
          return com.melnefen.Benelux.R.layout.activity_integral;
        }
        break;
      }
      // activity_my_address_edit_0 and activity_my_address_0 share a prefix but hash to different
      // labels and are each confirmed by a full equals, so neither tag can resolve to the other's
      // id.
      case 1984036270: {
        if(tag.equals("layout/activity_my_address_edit_0")) {
          return com.melnefen.Benelux.R.layout.activity_my_address_edit;
        }
        break;
      }
      case 2051193361: {
        if(tag.equals("layout/fragment_benelix_me_0")) {
          return com.melnefen.Benelux.R.layout.fragment_benelix_me;
        }
        break;
      }
      case 2132834237: {
        if(tag.equals("layout/fragment_nearby_shop_0")) {
          return com.melnefen.Benelux.R.layout.fragment_nearby_shop;
        }
        break;
      }
    }
    // Reached when a non-null tag matches no label or fails its equals check. getDataBinder has no
    // case for 0, so passing this result there gives null.
    return 0;
  }

  /**
   * Turns a binding-property id into its name by indexing the array directly. Valid ids run from 0
   * to sKeys.length - 1: 0 gives "_all" and 7 gives "shoppingCart". With eight keys, any id of 8
   * or more, or any negative id, returns null.
   */
  String convertBrIdToString(int id) {
    // The range check must run before indexing. Without it, an out-of-range id would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Returns the stored array element itself. Strings are immutable, so a caller cannot change
    // the stored name through the result.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeps the key table in a nested class, so the array is built only when the class is first
   * initialised. By JVM class-initialisation rules that happens on the first convertBrIdToString
   * call, because its range check already reads sKeys.length.
   */
  private static class InnerBrLookup {
    /**
     * The position in this array is the property id, so entries must stay in this order; inserting
     * a name shifts every id after it. Example: "goods" is at index 3, so convertBrIdToString(3)
     * returns "goods", and "hander" at index 4 is returned for id 4.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"amount"
      ,"count"
      ,"goods"
      ,"hander"
      ,"selected"
      ,"shop"
      ,"shoppingCart"};
  }
}
