/*
 * Shows the user's contacts, fetched from the server with the session token. Tapping a row returns
 * that contact to the caller as the "contact" extra with RESULT_OK. Long-pressing a row opens a
 * dialog to edit or delete it. Server replies come back through the overridden call-server
 * callbacks and are routed on the JrsNetModelList value: CONTACT replaces the whole list, and
 * CONTACTDEL removes the remembered contact locally. The contact field holds the long-pressed item
 * and is shared by the dialog handler, toDelete and the delete success path; adds and edits go
 * through ContactSaveActivity with request code 1.
 */
package com.app.jrs.activity.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.Contact;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.RefreshLoadmoreLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("InflateParams")
public class ContactListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_left)
    ImageButton title_left;
    @Bind(R.id.refreshLoadmoreLayout)
    RefreshLoadmoreLayout layout;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.listview)
    ListView listview;

    private AddressAdpter adapter;
    private ArrayList<Contact> contacts = new ArrayList<>();
    private Dialog dialog;
    private Contact contact;

    /**
     * title_left closes the screen; title_right opens the empty add form with request code 1, the
     * code onActivityResult reloads on.
     */
    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                Intent intent = new Intent(this, ContactSaveActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filterresult);
        super.onCreate(savedInstanceState);

        getContacts();
    }

    /**
     * Sends only the token; the reply arrives in onCallDataSuccess under CONTACT.
     */
    private void getContacts() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", JrsUtil.getToken());
        toHttpExecute(JrsNetModelList.CONTACT, params);
    }

    /**
     * The first call creates the adapter and attaches it; later calls only notify. This works
     * because the adapter reads the activity's contacts list directly.
     */
    private void refreshData() {
        if (adapter == null) {
            adapter = new AddressAdpter(this);
            adapter.setEmptyString("暂无联系人信息");
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-to-refresh and load-more are both turned off, so the list changes only through a new
     * fetch or a local delete.
     */
    @Override
    public void setListeners() {
        title_text.setText("联系人");
        title_right.setText("新增联系人");
        title_right.setTextColor(getResources().getColor(R.color.main));
        title_text.setTypeface(JrsUtil.getTypeFace());
        title_right.setTypeface(JrsUtil.getTypeFace());

        layout.setRefreshable(false);
        layout.setLoadmoreable(false);
    }

    private class AddressAdpter extends JrsAdapter {

        public AddressAdpter(Context mContext) {
            super(mContext);
        }

        /**
         * An empty list still reports one row, which getView fills with the placeholder: zero
         * contacts gives 1, and three contacts give 3.
         */
        @Override
        public int getCount() {
            return isEmpty() ? 1 : contacts.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (isEmpty()) {
                return getEmptyView(parent);
            }
            AddressViewHolder holder;
            // The holder is stored under the TAG_VIEWHOLDER key, which leaves the plain tag free
            // to carry the row's contact.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.listitem_contact, null);
                holder = new AddressViewHolder(convertView);
                convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
            } else {
                holder = (AddressViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
            }
            Contact contact = contacts.get(position);
            holder.name.setText(contact.getName());
            holder.mobile.setText(contact.getMobile());
            // Both listeners read the contact from the view when the event fires, so a recycled
            // row reports the contact it currently shows.
            convertView.setTag(contact);
            convertView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Remembered for the dialog, whose modify and delete actions act on this
                    // contact.
                    ContactListActivity.this.contact = (Contact) v.getTag();
                    showAddressDialog();
                    // consume the long press so the item click does not also fire
                    return true;
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Contact selected = (Contact) v.getTag();
                    // The launching intent is reused as the result data, with the chosen contact
                    // added to it.
                    Intent data = getIntent();
                    data.putExtra("contact", selected);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
            return convertView;
        }

        /**
         * A null list and a list of size zero both count as empty.
         */
        @Override
        public boolean isEmpty() {
            return contacts == null || contacts.size() == 0;
        }
    }

    class AddressViewHolder extends OurViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.mobile)
        TextView mobile;

        /**
         * The typeface is set after super(view), because the name and mobile fields are read only
         * once the superclass constructor returns.
         */
        public AddressViewHolder(View view) {
            super(view);
            name.setTypeface(JrsUtil.getTypeFace());
            mobile.setTypeface(JrsUtil.getTypeFace());
        }
    }

    /**
     * The dialog and its holder are built once and reused; all three dialog buttons send their
     * clicks to this activity's onClick.
     */
    private void showAddressDialog() {
        if (dialog == null) {
            View v = getLayoutInflater().inflate(R.layout.dialog_address, null);
            dialogHolder = new DialogViewHolder(v);
            dialogHolder.ll_delete.setOnClickListener(this);
            dialogHolder.ll_modify.setOnClickListener(this);
            dialogHolder.cancel.setOnClickListener(this);
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(v);
        }
        dialog.show();
    }

    DialogViewHolder dialogHolder;

    class DialogViewHolder extends OurViewHolder {
        @Bind(R.id.ll_delete)
        LinearLayout ll_delete;
        @Bind(R.id.cancel)
        TextView cancel;
        @Bind(R.id.ll_modify)
        LinearLayout ll_modify;

        public DialogViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Modify opens the save form filled with the long-pressed contact. Delete starts the delete
     * request. Every button, cancel included, then closes the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_modify:
                Intent intent = new Intent(this, ContactSaveActivity.class);
                intent.putExtra("contact", contact);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_delete:
                toDelete();
                break;
        }
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Sends the token and the id of the long-pressed contact; the row leaves the list only when
     * CONTACTDEL succeeds.
     */
    private void toDelete() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", JrsUtil.getToken());
        params.put("id", contact.getId());
        toHttpExecute(JrsNetModelList.CONTACTDEL, params);
    }

    /**
     * Only RESULT_OK is handled; a canceled add or edit leaves the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    getContacts();
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * CONTACT swaps the inline spinner for the list layout; CONTACTDEL closes the progress dialog
     * opened in onBeforeCallServer.
     */
    @Override
    public void onAfterCallServer(OkNetModel netModel) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case CONTACT:
                progressbar.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                break;
            case CONTACTDEL:
                cancelProgressDialog();
                break;
        }
    }

    /**
     * Only deletion blocks with a progress dialog; the list load uses the inline progressbar
     * instead.
     */
    @Override
    public void onBeforeCallServer(OkNetModel netModel) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case CONTACTDEL:
                showProgressDialog("正在删除");
                break;
        }
    }

    /**
     * Request failures show a fixed message for each request type.
     */
    @Override
    public void onFailedCallServer(OkNetModel netModel) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case CONTACT:
                showTextDialog("获取联系人失败");
                break;
            case CONTACTDEL:
                showTextDialog("删除失败");
                break;
        }
    }

    /**
     * The list is cleared and refilled in place rather than replaced, so the adapter keeps seeing
     * the same list object. The delete branch removes the remembered contact object from the list.
     */
    @Override
    public void onCallDataSuccess(OkNetModel netModel, String result) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case CONTACT:
                layout.refreshSuccess();
                Type listType = new TypeToken<ArrayList<Contact>>() {
                }.getType();
                Gson gson = new Gson();
                ArrayList<Contact> list = gson.fromJson(result, listType);
                contacts.clear();
                contacts.addAll(list);
                refreshData();
                break;
            case CONTACTDEL:
                contacts.remove(contact);
                refreshData();
                break;
        }
    }

    /**
     * Failures reported by the server show the server's own message for both request types.
     */
    @Override
    public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net) {
            case CONTACT:
            case CONTACTDEL:
                showTextDialog(netResult.getMsg());
                break;
        }
    }
}
