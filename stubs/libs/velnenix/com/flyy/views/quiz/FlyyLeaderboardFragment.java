// Stand-in for the Flyy SDK's quiz FlyyLeaderboardFragment (not the real SDK): the leaderboard tab is not
// rebuilt; an empty fragment.
package velnenix.com.flyy.views.quiz;

import androidx.fragment.app.Fragment;

public class FlyyLeaderboardFragment extends Fragment {
    public FlyyLeaderboardFragment() { }
}
