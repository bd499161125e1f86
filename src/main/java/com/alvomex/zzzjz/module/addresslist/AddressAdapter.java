/*
 * Binds one AddressBean to each address row for CommonAdapter and turns taps into
 * AddressItemListener calls. When isDelete() is true the row shows a tick toggle in place of the
 * edit icon. A tap on the toggle flips the bean's selected flag and reports the address id. A tap
 * on the edit icon reports onEdit and a tap elsewhere on the row reports onChoose, both with the
 * row position.
 */
package com.alvomex.zzzjz.module.addresslist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.address.AddressBean;
import com.alvomex.zzzjz.view.view.BaseRecycleAdapter;
import com.alvomex.zzzjz.view.view.ViewHolder;

import java.util.List;

public class AddressAdapter extends BaseRecycleAdapter {

    /**
     * May be null, in which case rows show data but set no click handlers.
     */
    private AddressItemListener listener;

    public AddressAdapter(AddressItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_address;
    }

    @Override
    public void convert(ViewHolder holder, final int position, List list) {
        // A null entry leaves the row's views as they were.
        final AddressBean address = (AddressBean) list.get(position);
        if (address != null) {
            final TextView nameTv = holder.getView(R.id.template_address_name);
            final TextView phoneTv = holder.getView(R.id.template_address_mobile);
            final TextView addressTv = holder.getView(R.id.template_address_address);
            final ImageView iv = holder.getView(R.id.template_address_edit);
            final ImageView delete = holder.getView(R.id.tv_del);
            // Visibility is set in both branches so a reused row does not keep the other mode's
            // state.
            if (isDelete()) {
                delete.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
            }
            // The toggle, and addressTv that a tap reads it from, start from the bean's own
            // selected flag, not from the id list the listener keeps.
            delete.setSelected(address.getSelected());
            addressTv.setSelected(address.getSelected());
            RelativeLayout layout = holder.getView(R.id.template_address_layout);
            // Empty values still set "" because row views are reused; skipping this would keep the
            // previous address's text.
            if (!TextUtils.isEmpty(address.getRecipientsName())) {
                nameTv.setText(address.getRecipientsName());
            } else {
                nameTv.setText("");
            }
            if (!TextUtils.isEmpty(address.getRecipientsMobile())) {
                phoneTv.setText(address.getRecipientsMobile());
            } else {
                phoneTv.setText("");
            }
            // Province, city, district and detail are joined with no separator, e.g.
            // "A"+"B"+"C"+"D" gives "ABCD". The line is left empty when the detail is empty.
            if (!TextUtils.isEmpty(address.getDetailedAddress())) {
                addressTv.setText(address.getProvince()
                        + address.getCity() + address.getDistrict() + address.getDetailedAddress());
            } else {
                addressTv.setText("");
            }
            // Handlers are replaced on each bind, so each one captures this row's position and
            // bean.
            if (listener != null) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one at bind time; AddressActivity bounds-checks it
                        // before use.
                        listener.onEdit(position);
                    }
                });
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onChoose(position);
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection is read from the bean and kept there, so a row bound again
                        // shows it; both views flip with it. Each tap reports the address id to
                        // onSelect or onDeselect.
                        if (address.getSelected()) {
                            address.setSelected(false);
                            delete.setSelected(false);
                            addressTv.setSelected(false);
                            listener.onDeselect(address.getId());
                        } else {
                            address.setSelected(true);
                            delete.setSelected(true);
                            addressTv.setSelected(true);
                            listener.onSelect(address.getId());
                        }
                    }
                });
            }
        }
    }

    /**
     * Select and deselect carry an address id, while edit and choose carry a row position in the
     * host's list.
     */
    public interface AddressItemListener {
        void onSelect(int id);

        void onDeselect(int id);

        void onEdit(int position);

        void onChoose(int position);
    }
}
