/*
 * Feeds a list of media items to a HackyViewPager, creating one EasePreviewItemFragment per page
 * and giving each the pager. Weak fragment-to-item links and identity-based ids let pages keep
 * their fragments when items are inserted in front, since getItemPosition reports each fragment's
 * new index. setPrimaryItem records the fragment currently shown.
 */
package com.solnevik.schedule.activities.chatPreview;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hyphenate.easeui.widget.HackyViewPager;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EasePreviewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Item> mItems = new ArrayList<>();
    /**
     * Weak keys let destroyed fragments drop out without explicit removal.
     */
    private final Map<Object, Item> mFragmentItems = new WeakHashMap<>();
    // Page ids by item identity: item ids repeat (net media all have id 0).
    private final Map<Item, Long> mItemIds = new IdentityHashMap<>();
    public EasePreviewItemFragment curFragment;
    private HackyViewPager mPager;

    public EasePreviewPagerAdapter(FragmentManager fm, HackyViewPager mPager) {
        super(fm);
        this.mPager = mPager;
    }

    public void addAll(List<Item> items) {
        mItems.addAll(items);
    }

    public void addAll(int index, List<Item> items) {
        mItems.addAll(index, items);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        EasePreviewItemFragment easePreviewItemFragment = EasePreviewItemFragment.newInstance(mItems.get(position));
        easePreviewItemFragment.setViewPager(mPager);
        // Records which item this fragment shows, so getItemPosition can find it after the list
        // shifts.
        mFragmentItems.put(easePreviewItemFragment, mItems.get(position));
        return easePreviewItemFragment;
    }

    @Override
    public long getItemId(int position) {
        Item item = mItems.get(position);
        if (!mItemIds.containsKey(item)) {
            // Ids are assigned in first-request order, using the map size as the next id; for
            // example, the third distinct item asked for gets 2.
            mItemIds.put(item, (long) mItemIds.size());
        }
        return mItemIds.get(item);
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments whose item is gone from the list get POSITION_NONE, so the pager removes them.
        int index = mItems.indexOf(mFragmentItems.get(object));
        return index >= 0 ? index : POSITION_NONE;
    }

    public void setmItems(List<Item> mItems) {
        // The list must be an ArrayList or the cast throws; it is stored without copying.
        this.mItems = (ArrayList<Item>) mItems;
    }

    public Item getMediaItem(int position) {
        if (position < 0 || position >= mItems.size()) {
            return null;
        }
        return mItems.get(position);
    }

    /**
     * Lookup uses indexOf, so a null or absent item gives -1.
     */
    public int getMediaItemPosition(Item item) {
        if (item == null) {
            return -1;
        }
        return mItems.indexOf(item);
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated each time the pager settles on a page, so curFragment is the page on screen.
        curFragment=(EasePreviewItemFragment) object;
    }

}
