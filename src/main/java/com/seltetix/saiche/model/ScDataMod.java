package com.seltetix.saiche.model;

/**
 * One NBA game. status: "0" not started, "1" playing, "2" over. time is the day's title, set by
 * the app.
 */
public class ScDataMod {
    String time;
    String player1;
    String player2;
    String player1logo;
    String player2logo;
    String status;
    String score;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPlayer1() {
        return player1;
    }

    public String getPlayer2() {
        return player2;
    }

    public String getPlayer1logo() {
        return player1logo;
    }

    public String getPlayer2logo() {
        return player2logo;
    }

    public String getStatus() {
        return status;
    }

    public String getScore() {
        return score;
    }
}
