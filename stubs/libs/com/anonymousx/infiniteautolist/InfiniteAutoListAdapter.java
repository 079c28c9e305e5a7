// Stand-in for InfiniteAutoList's adapter (com.anonymousx.infiniteautolist, not served; not the real library):
// a RecyclerView adapter that inflates the subclass's onSetView() layout and binds through onBindView. With
// infinity on, the list repeats endlessly (positions wrap round the list).
package com.anonymousx.infiniteautolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

public abstract class InfiniteAutoListAdapter extends RecyclerView.Adapter<InfiniteAutoListAdapter.Holder> {
    private final Context context;
    private final ArrayList list;
    private final boolean infinite;

    public InfiniteAutoListAdapter(Context context, ArrayList list, Boolean enableInfinity) {
        this.context = context;
        this.list = list;
        this.infinite = enableInfinity != null && enableInfinity;
    }

    public abstract int onSetView();

    public abstract void onBindView(Holder holder, int position);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(onSetView(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        onBindView(holder, position % list.size());
    }

    @Override
    public int getItemCount() {
        if (list == null || list.isEmpty()) return 0;
        return infinite ? Integer.MAX_VALUE : list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) { super(itemView); }
    }
}
