// Stand-in for the Flyy SDK's quiz FlyyPrizeFragment (not the real SDK): the prize tab is not rebuilt; an empty
// fragment with the SDK's callback interfaces (none of their members is used by the app).
package velnenix.com.flyy.views.quiz;

import androidx.fragment.app.Fragment;

public class FlyyPrizeFragment extends Fragment {
    public FlyyPrizeFragment() { }

    public FlyyPrizeFragment(CallPlayQuizButton callPlayQuizButton, UpdatePlayQuizButtonState updateState, UpdateTitle updateTitle) { }

    public interface CallPlayQuizButton { }
    public interface UpdatePlayQuizButtonState { }
    public interface UpdateTitle { }
}
