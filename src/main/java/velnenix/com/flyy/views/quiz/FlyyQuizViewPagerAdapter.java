/*
 * Builds a fixed two-page pager adapter. The constructor creates a prize fragment wired to three
 * callbacks and a leaderboard fragment, gives both one shared argument bundle, and stores them at
 * positions 0 and 1. The pager then reads pages, page count and tab titles by position from two
 * parallel arrays, so titles match fragments only through matching index order.
 */
package velnenix.com.flyy.views.quiz;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;

import velnenix.com.flyy.model.quiz.FlyyQuizGameData;

/**
 * Adapter to supply the view pager with fragments (Prize, Leaderboard) and set titles
 */
public class FlyyQuizViewPagerAdapter extends FragmentPagerAdapter {

    // to store the fragments that the adapter glues into the view pager.
    private Fragment[] childFragments;

    // the titles for the fragments
    private String[] tabTitles = new String[] {"PRIZE",
                                "LEADERBOARD"};

    private boolean isLeader = false;

    public FlyyQuizViewPagerAdapter(FragmentManager fm,
                                    int gameId,
                                    boolean isGameLive,
                                    FlyyPrizeFragment.CallPlayQuizButton interComm,
                                    boolean isLeader,
                                    String start_in,
                                    String end_in,
                                    FlyyPrizeFragment.UpdatePlayQuizButtonState updInterComm,
                                    FlyyPrizeFragment.UpdateTitle titleUpdateIntercomm,
                                    FlyyQuizGameData response) {
        super(fm);
        this.isLeader = isLeader;
        childFragments = new Fragment[2];
        FlyyPrizeFragment prizeFragment = new FlyyPrizeFragment(interComm, updInterComm, titleUpdateIntercomm);
        FlyyLeaderboardFragment leaderboardFragment = new FlyyLeaderboardFragment();
        // both fragments share the same arguments
        Bundle b = new Bundle();
        b.putInt("game_id", gameId);
        b.putBoolean("is_live", isGameLive);
        b.putString("start_in", start_in);
        b.putString("end_in", end_in);
        // The game data goes into the bundle as a Gson JSON string, since a Bundle holds only
        // simple and parcelable values.
        b.putString("response", new Gson().toJson(response));
        prizeFragment.setArguments(b);
        leaderboardFragment.setArguments(b);
        // Index order must match tabTitles: 0 is PRIZE and 1 is LEADERBOARD.
        childFragments[0] = prizeFragment;
        childFragments[1] = leaderboardFragment;
    }

    @Override
    public Fragment getItem(int position) {return childFragments[position];}

    @Override
    public int getCount() {
        // Always 2, since the array is sized and filled in the constructor.
        return childFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reordering tabTitles or childFragments without the other mislabels the tabs.
        return tabTitles[position];
    }
}
