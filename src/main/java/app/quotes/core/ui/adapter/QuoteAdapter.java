/*
 * Feeds quotes to a RecyclerView-based pager, inflating one item layout per quote. It keeps the
 * caller's list object itself, not a copy, so quotes the caller adds later appear once the adapter
 * is notified that the data changed. getItemCount and onBindViewHolder both read that same list.
 */
package app.quotes.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvomex.sqliteroom.R;
import com.velvomex.sqliteroom.model.Quote;

import java.util.ArrayList;

/** One page a quote. Shows the very list it was given, which the caller fills later. */
public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder> {
    private final LayoutInflater inflater;
    private final ArrayList<Quote> quotes;

    public QuoteAdapter(Context context, ArrayList<Quote> quotes) {
        this.inflater = LayoutInflater.from(context);
        this.quotes = quotes;
    }

    @NonNull
    @Override
    public QuoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so that the item's layout params are resolved against it.
        return new QuoteViewHolder(inflater.inflate(R.layout.item_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuoteViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so the list must not shrink
        // without the adapter being notified.
        Quote quote = quotes.get(position);
        holder.tvText.setText(quote.getText());
        holder.tvAuthor.setText(quote.getAuthor());
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    /**
     * Looks up both text views once per created view, so each later bind only sets their text.
     */
    public static class QuoteViewHolder extends RecyclerView.ViewHolder {
        public TextView tvText;
        public TextView tvAuthor;

        public QuoteViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tvText);
            tvAuthor = itemView.findViewById(R.id.tvAuthor);
        }
    }
}
