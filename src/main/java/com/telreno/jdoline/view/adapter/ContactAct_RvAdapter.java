/*
 * Binds contact rows with a relation label and name and mobile fields, filled either from the
 * phone's contact picker or by typing. Tapping a name or mobile field launches the picker through
 * RxActivityResult; once a pick fails, is cancelled or returns incomplete data, the adapter
 * switches to manual input for good. Relations are chosen from a string array resource in a menu
 * dialog. collectContacts copies the text of bound rows back into the shared list before returning
 * it.
 */
package com.telreno.jdoline.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telreno.jdoline.R;
import com.telreno.jdoline.base.BaseRecyclerViewAdapter;
import com.telreno.jdoline.model.bean.ContactBean;
import com.telreno.jdoline.utils.device_info.SystemInfoUtils;
import com.telreno.jdoline.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx_activity_result2.RxActivityResult;

public class ContactAct_RvAdapter extends BaseRecyclerViewAdapter<ContactBean, ContactAct_RvAdapter.ContactActHolder> {
  /**
   * Once true it is never reset here, so after one failed pick every later tap on a name or mobile
   * field makes that row typeable instead of opening the picker.
   */
  private boolean editMode = false;
  private List<ContactBean> contacts;
  private List<String> relations;
  /**
   * Holders keyed by adapter position; collectContacts reads the typed text back through them. A
   * holder is kept only under the position it is bound to now.
   */
  private Map<Integer, ContactActHolder> holders = new HashMap<>();

  public ContactAct_RvAdapter(Context mContext, int itemResId, @Nullable List<ContactBean> contacts) {
    super(mContext, itemResId, contacts);
    this.contacts = contacts;
    relations = new ArrayList<>();
    String[] relationNames = context.getResources().getStringArray(R.array.Juamila);
    relations.addAll(Arrays.asList(relationNames));
  }

  private void setTextColors(int colorId, TextView... tvs) {
    for (TextView tv : tvs) {
      tv.setTextColor(context.getResources().getColor(colorId));
    }
  }

  @Override
  protected ContactActHolder createViewHolder(@NonNull View itemView) {
    return new ContactActHolder(itemView);
  }

  // 切换为手动输入模式
  private void switchToManualInput(ContactActHolder vh) {
    editMode = true;
    // The click listeners are dropped so the next tap focuses the field for typing rather than
    // calling pickContact again.
    vh.nameEdit.setOnClickListener(null);
    vh.mobileEdit.setOnClickListener(null);
    vh.nameEdit.setFocusable(true);
    vh.nameEdit.setFocusableInTouchMode(true);
    vh.mobileEdit.setFocusable(true);
    vh.mobileEdit.setFocusableInTouchMode(true);
  }

  public List<ContactBean> collectContacts() {
    // Only rows with a current holder are read; the rest keep what their beans already hold, such
    // as values from an earlier pick.
    for (int i : holders.keySet()) {
      contacts.get(i).setName(holders.get(i).nameEdit.getText().toString());
      contacts.get(i).setMobile(holders.get(i).mobileEdit.getText().toString());
    }

    return this.contacts;
  }

  @Override
  protected void bindItem(@NonNull ContactActHolder vh, int pos) {
    vh.relationText.setText(getItem(pos).getRelation());
    vh.nameEdit.setText(getItem(pos).getName());
    vh.mobileEdit.setText(getItem(pos).getMobile());
    setTextColors(R.color.text_black, vh.relationText, vh.nameEdit, vh.mobileEdit);
    vh.relationLayout.setOnClickListener(v -> showRelationPicker(vh, pos));
    vh.nameEdit.setOnClickListener(v -> pickContact(vh, pos));
    vh.mobileEdit.setOnClickListener(v -> pickContact(vh, pos));
    // A recycled holder is first removed from its old position, so two positions never share one
    // holder.
    holders.values().remove(vh);
    holders.put(pos, vh);
  }

  /**
   * 电话薄选择
   * @param vh 视图Holder
   * @param pos Int 选择的位置
   */
  public void pickContact(ContactActHolder vh, int pos) {
    if (editMode) {
      switchToManualInput(vh);
      return;
    }
    Intent pickIntent = new Intent(Intent.ACTION_PICK);
    pickIntent.setType("vnd.android.cursor.dir/phone_v2");
    RxActivityResult.on((Activity) context).startIntent(pickIntent).subscribe(result -> {
      try {
        // A cancelled pick, a missing result, an incomplete name or number, or any exception
        // thrown while reading the result all switch this row to manual input.
        if (result == null || result.resultCode() != Activity.RESULT_OK) {
          switchToManualInput(vh);
          return;
        }
        String[] info = SystemInfoUtils.getContactInfo(context, result.data().getData());
        if (info == null || TextUtils.isEmpty(info[0]) || TextUtils.isEmpty(info[1])) {
          switchToManualInput(vh);
          return;
        }
        // A duplicate leaves the row unchanged; hasDuplicate has already shown the dialog.
        if (!hasDuplicate(info[0], info[1])) {
          contacts.get(pos).setName(info[0]);
          contacts.get(pos).setMobile(info[1]);
          vh.nameEdit.setText(info[0]);
          vh.mobileEdit.setText(info[1]);
        }
      } catch (Exception e) {
        switchToManualInput(vh);
      }
    }).isDisposed();
  }

  /**
   * Scans every contact, including the row being filled, and stops at the first whose name or
   * mobile matches, checking the name first; picking the same contact again for one row therefore
   * also reports a duplicate.
   */
  private boolean hasDuplicate(String name, String mobile) {
    for (ContactBean contact : contacts) {
      if (name.equals(contact.getName())) {
        DialogHelper.createMessageDialog(context, R.string.name_is_duplicate).show();
        return true;
      } else if (mobile.equals(contact.getMobile())) {
        DialogHelper.createMessageDialog(context, R.string.contact_is_duplicate).show();
        return true;
      }
    }
    return false;
  }

  /**
   * 显示选择关系dialog
   * 
   * @param vh  item的视图
   * @param pos item的位置
   */
  private void showRelationPicker(ContactActHolder vh, int pos) {
    // The menu callback's position indexes relations, and the label is written both to the bean
    // and to the row text.
    DialogHelper.createMenuDialog(context, relations, (holder, position) -> {
      contacts.get(pos).setRelation(relations.get(position));
      vh.relationText.setText(relations.get(position));
    }).show();
  }

  public class ContactActHolder extends RecyclerView.ViewHolder {
    RelativeLayout relationLayout;
    TextView relationText;
    EditText nameEdit;
    EditText mobileEdit;

    public ContactActHolder(View v) {
      super(v);
      relationLayout = v.findViewById(R.id.dia_contact_item_relation_layout);
      relationText = v.findViewById(R.id.dia_contact_item_relation_tv);
      nameEdit = v.findViewById(R.id.dia_contact_item_name_edit);
      mobileEdit = v.findViewById(R.id.dia_contact_item_mobile_edit);
    }
  }
}
