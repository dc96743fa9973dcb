/*
 * Turns a layout resource ID plus its inflated root view into the matching binding object. A
 * static table first maps each of the nine known layout IDs to a small private constant.
 * getDataBinder then switches on that constant and checks the root view's tag to pick the concrete
 * binding class, throwing when the tag is missing or does not fit the layout. Layouts outside the
 * table yield null, and collectDependencies supplies the androidx base adapters mapper alongside
 * this one.
 */
package ru.obmetec.easymusic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import ru.obmetec.easymusic.databinding.ActivityMainBindingImpl;
import ru.obmetec.easymusic.databinding.DownloadItemBindingImpl;
import ru.obmetec.easymusic.databinding.FragmentOfflineBindingImpl;
import ru.obmetec.easymusic.databinding.FragmentSearchBindingImpl;
import ru.obmetec.easymusic.databinding.InfoItemPrimaryBinding;
import ru.obmetec.easymusic.databinding.InfoItemSecondaryBinding;
import ru.obmetec.easymusic.databinding.PlayBarBindingImpl;
import ru.obmetec.easymusic.databinding.PlayBarWaitingBindingImpl;
import ru.obmetec.easymusic.databinding.FragmentCashBindingImpl;
import ru.obmetec.easymusic.databinding.SongBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must
   * stay free to mean the layout is not in the table.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DOWNLOADITEM = 2;

  private static final int LAYOUT_FRAGMENTCASH = 3;

  private static final int LAYOUT_FRAGMENTOFFLINE = 4;

  private static final int LAYOUT_FRAGMENTSEARCH = 5;

  private static final int LAYOUT_INFOITEM = 6;

  private static final int LAYOUT_PLAYBAR = 7;

  private static final int LAYOUT_PLAYBARWAITING = 8;

  private static final int LAYOUT_SONG = 9;

  /**
   * The capacity of 9 matches the nine put calls below, whose keys are R.layout IDs and whose
   * values are the constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_item, LAYOUT_DOWNLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash, LAYOUT_FRAGMENTCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline, LAYOUT_FRAGMENTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_item, LAYOUT_INFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_bar, LAYOUT_PLAYBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_bar_waiting, LAYOUT_PLAYBARWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song, LAYOUT_SONG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a view inflated from R.layout.song gives 9 here, and with the tag "layout/song_0" a
    // SongBindingImpl is returned; an unknown layout ID gives 0, skips the whole block and ends in
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag encodes which layout folder the view came from, so it must be read before
      // any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADITEM: {
          if("layout/download_item_0".equals(tag)) {
            return new DownloadItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for download_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASH: {
          if("layout/fragment_cash_0".equals(tag)) {
            return new FragmentCashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINE: {
          if("layout/fragment_offline_0".equals(tag)) {
            return new FragmentOfflineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        // info_item has two variants: the tag from the landscape folder selects
        // InfoItemSecondaryBinding, the default folder's tag selects InfoItemPrimaryBinding, and
        // any other tag throws.
        case  LAYOUT_INFOITEM: {
          if("layout-land/info_item_0".equals(tag)) {
            return new InfoItemSecondaryBinding(bindingComponent, view);
          }
          if("layout/info_item_0".equals(tag)) {
            return new InfoItemPrimaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBAR: {
          if("layout/play_bar_0".equals(tag)) {
            return new PlayBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for play_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBARWAITING: {
          if("layout/play_bar_waiting_0".equals(tag)) {
            return new PlayBarWaitingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for play_bar_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_SONG: {
          if("layout/song_0".equals(tag)) {
            return new SongBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for song is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout ID.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] view, int layoutId) {
    // In this multi-root overload, null or empty arrays and unknown layouts give null and an
    // untagged first view throws. Every other case also gives null, since none of the nine layouts
    // is handled here as a multi-root layout.
    if(view == null || view.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if((view[0]).getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly one mapper, the base adapters mapper from the androidx data binding library,
    // offered as a dependency of this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
