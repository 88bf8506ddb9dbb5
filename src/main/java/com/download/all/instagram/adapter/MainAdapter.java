/*
 * Serves as a generic RecyclerView adapter base that keeps a nullable item list, the context it
 * was built with, and an inflater made from that context, while subclasses supply the view
 * holders. Every list mutator ends with notifyDataSetChanged, so each change rebinds all rows. The
 * rest are helpers for row code: popup menus, image loading through GlideUtil, clipboard copy with
 * a toast, and caption parsing. setTags styles #word and @word runs as clickable colored spans,
 * and getTags gathers #word runs into one string.
 */
package com.download.all.instagram.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.download.all.instagram.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MainAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts null, and getItem and getItemCount treat null as an empty list.
     */
    public List<T> items;
    public Context mContext;
    public LayoutInflater mInflater;

    public MainAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public T getItem(int position) {
        // Returns null only when no list is set; a position outside a set list still throws from
        // List.get.
        return items != null ? items.get(position) : null;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * When no list is set yet, the passed list object itself becomes the backing list, so later
     * additions also land in the caller's list.
     */
    public void addItems(List<T> items) {
        if (this.items != null) {
            this.items.addAll(items);
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        // Created lazily so a single add works before any list was set.
        if (items == null)
            items = new ArrayList<>();
        items.add(item);
        notifyDataSetChanged();
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public void showPopupMenu(View view, int menuId, PopupMenu.OnMenuItemClickListener menuItemClickListener) {
        PopupMenu popup = new PopupMenu(mContext, view);
        popup.inflate(menuId);
        popup.setOnMenuItemClickListener(menuItemClickListener);
        popup.show();
    }

    public void displayPicture(String url, ImageView imageView) {
        GlideUtil.loadImage(mContext, url, imageView);
    }

    @SuppressLint("WrongConstant")
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label and the toast text are the same string.
        ClipData clip = ClipData.newPlainText("Copied to Clipboard!", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(mContext, "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Scans the caption once: '#' or '@' opens a tag, and a space or the last character closes it
     * into a span. For "x #ab", '#' at 2 opens; at 'b' (index 4, last) i is bumped to 5, so the
     * span is [2,5) "#ab", and the bump also ends the loop. A later '#' before a space restarts
     * the tag, so "#a#b c" spans only "#b". A caption ending in '#' or '@' gets no span for it.
     */
    public void setTags(TextView tv, String strCaption) {
        SpannableString ss = new SpannableString(strCaption);
        int hash = -1;
        for (int i = 0; i < strCaption.length(); i++) {
            if (strCaption.charAt(i) == '#' || strCaption.charAt(i) == '@') {
                hash = i;
            } else {
                if (strCaption.charAt(i) == ' ' || (i == strCaption.length() - 1 && hash != -1)) {
                    if (hash != -1) {
                        if (i == strCaption.length() - 1) {
                            // Makes substring and setSpan include the last character, which is a
                            // trailing space too when the caption ends in one, e.g. "#a " spans
                            // "#a ".
                            i++;
                        }
                        // Each iteration declares a new tag, so each span's click logs its own
                        // text.
                        String tag = strCaption.substring(hash, i);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                Log.d("Hash", String.format("Clicked %s!", tag));
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(Color.parseColor("#196B98"));
                                ds.setUnderlineText(false);
                            }
                        };
                        ss.setSpan(clickableSpan, hash, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        hash = -1;
                    }
                }
            }
        }
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ss);
    }

    /**
     * Only '#' opens a tag here; '@' is ordinary text. Tags closed by a space get ", " after them,
     * and a tag closed by the last character gets nothing. "#a #b" gives "#a, #b", "#a x" gives
     * "#a, ", and "#a " gives "#a " because the final space counts as the last character.
     */
    public String getTags(String strCaption) {
        StringBuilder s = new StringBuilder();
        int hash = -1;
        for (int i = 0; i < strCaption.length(); i++) {
            if (strCaption.charAt(i) == '#') {
                hash = i;
            } else {
                if (strCaption.charAt(i) == ' ' || (i == strCaption.length() - 1 && hash != -1)) {
                    if (hash != -1) {
                        boolean seperator;
                        if (i == strCaption.length() - 1) {
                            i++;
                            seperator = true;
                        } else
                            seperator = false;
                        String tag = strCaption.substring(hash, i);
                        s.append(tag).append(seperator ? "" : ", ");
                        hash = -1;
                    }
                }
            }
        }
        return s.toString();
    }
}
