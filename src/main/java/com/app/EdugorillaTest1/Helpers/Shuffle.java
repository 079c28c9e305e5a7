package com.app.EdugorillaTest1.Helpers;

import com.app.EdugorillaTest1.Modals.AnswersModal;

import java.util.ArrayList;

/*
 For sections whose options were shuffled in the test: puts each option question's options back in the order the
 user saw (order_sign[k] = original index of the option shown k-th), with the correct answers and the user's
 answers (option indexes) renumbered to match.
*/
public class Shuffle {

    public ArrayList<AnswersModal> startAnswerDataShuffle(ArrayList<AnswersModal> list) {
        for (AnswersModal modal : list) {
            ArrayList<Integer> order = modal.getOrderSign();
            ArrayList<String> options = modal.getOptionsString();
            if (modal.getQtmpl() < 1 || modal.getQtmpl() > 3 || order == null || options == null || order.size() != options.size()) {
                continue;
            }
            ArrayList<String> shown = new ArrayList<>();
            for (int original : order) {
                if (original < 0 || original >= options.size()) {
                    shown = null;
                    break;
                }
                shown.add(options.get(original));
            }
            if (shown == null) {
                continue;
            }
            modal.setOptionsString(shown);
            modal.setCorrectAnswer(renumber(modal.getCorrectAnswer(), order));
            modal.setUserInput(renumber(modal.getUserInput(), order));
        }
        return list;
    }

    // original option indexes -> the positions they were shown at
    private ArrayList<String> renumber(ArrayList<String> indexes, ArrayList<Integer> order) {
        if (indexes == null) {
            return null;
        }
        ArrayList<String> result = new ArrayList<>();
        for (String index : indexes) {
            try {
                int position = order.indexOf(Integer.parseInt(index.trim()));
                result.add(position < 0 ? index : String.valueOf(position));
            } catch (NumberFormatException e) {
                result.add(index);
            }
        }
        return result;
    }
}
