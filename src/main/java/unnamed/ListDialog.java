/*
 * Shows a titled, single-column list of strings in a dialog and reports the tapped row's position.
 * create registers the dialog with DialogManager under the context's class, inflates the list
 * layout and attaches it, which binds the title view, the ListView and an adapter. The adapter
 * pulls its count and row text from a DataSource on demand. Taps go to an OnItemClickListener by
 * index.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.bike.R;

public class ListDialog extends BaseDialog {

    public static ListDialog create(Context context) {
        ListDialog dialog = new ListDialog(context);
        DialogManager.getInstance().add(context.getClass(), dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        dialog.attachContentView(contentView);

        return dialog;
    }

    private TextView titleView;
    private ListView listView;

    protected ListDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void attachContentView(View contentView) {
        super.attachContentView(contentView);

        titleView = (TextView) contentView.findViewById(R.id.titleTxt);
        listView = (ListView) contentView.findViewById(R.id.list);
        listView.setAdapter(new ListAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }

    /**
     * Writes into the layout's title view rather than the window title, so it needs the content
     * view attached first.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setDataSource(ListDialog.DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setOnItemClickListener(ListDialog.OnItemClickListener listener) {
        this.listener = listener;
    }

    public static abstract class DataSource {
        public abstract int getItemCount();

        public abstract String getItemText(int position);
    }

    public interface OnItemClickListener {
        void onItemSelected(int index);
    }

    public class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With no DataSource the list is empty, which also keeps getView from reading a null
            // source.
            return dataSource != null ? dataSource.getItemCount() : 0;
        }

        @Override
        public Object getItem(int i) {
            // Rows carry no item object or id, so callers get only the position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // A recycled row view is reused; a new one is inflated only when none is passed
                // in.
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list_item, null);
            }

            String s = dataSource.getItemText(i);
            TextView txt = (TextView) view.findViewById(R.id.itemTxt);
            txt.setText(s);

            return view;
        }
    }

    private DataSource dataSource;
    private OnItemClickListener listener;
}
