/*
 * Stores a Tag list in a Bundle under the key "categoryUIModelList" and sets that Bundle as the
 * arguments of each SearchFragment it creates.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class CategoryFragmentBuilder
{
  private final Bundle args = new Bundle();
  
  public CategoryFragmentBuilder(ArrayList<Tag> paramArrayList)
  {
    args.putParcelableArrayList("categoryUIModelList", paramArrayList);
  }
  
  public final SearchFragment createFragment()
  {
    SearchFragment localSearchFragment = new SearchFragment();
    // Every fragment made by one builder receives the same Bundle object, not a copy.
    localSearchFragment.setArguments(args);
    return localSearchFragment;
  }
}
