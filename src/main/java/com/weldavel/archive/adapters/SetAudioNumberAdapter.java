/*
 * List adapter for saved numbers: each row shows a bean's name and number, and a delete control
 * that removes the number from the given table and the bean from the list. The list is the
 * caller's own object, kept by reference, so a removal here also changes it for the caller. The
 * table name comes from the caller and goes straight to DBManager.
 */
package com.weldavel.archive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldavel.archive.R;
import com.weldavel.archive.beans.ContactsInfoBean;
import com.weldavel.archive.constants.DBManager;

import java.util.List;

/**
 * 号码列表: 每行显示姓名、号码和删除按钮
 */
public class SetAudioNumberAdapter extends BaseAdapter {
    private String tableName;
    private List<ContactsInfoBean> list;
    private Context context;
    /**
     * One database helper per adapter, opened lazily on the first delete.
     */
    private DBManager dbManager;

    public SetAudioNumberAdapter(String tableName, List<ContactsInfoBean> list, Context context) {
        this.tableName = tableName;
        this.list = list;
        this.context = context;
        dbManager = new DBManager(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so after a delete the ids of later rows shift down by one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views, but the click listener is replaced below on every bind,
        // so the delete control always acts on the bean now shown in that row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_set_audio_number, parent, false);
        }
        final ContactsInfoBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.item_number)).setText(bean.getNumber());
        // Deletes the number from the table, then drops the row from the list shown.
        convertView.findViewById(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete matches on number only, so every saved row with that number leaves
                // the table; list.remove then drops just this bean, since ContactsInfoBean keeps
                // Object's identity equality.
                dbManager.deletedataforaudiocontacts(tableName, bean.getNumber());
                list.remove(bean);
                // Redraws the list so the removed row disappears and the positions below move up.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
