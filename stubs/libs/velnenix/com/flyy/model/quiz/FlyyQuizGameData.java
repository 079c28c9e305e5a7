// Stand-in for the Flyy SDK's FlyyQuizGameData (not the real SDK): the quiz game data, only passed on as JSON.
package velnenix.com.flyy.model.quiz;

public class FlyyQuizGameData { }
