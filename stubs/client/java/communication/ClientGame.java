// Stand-in for the game framework's client class: hands the team its view of the board and carries out its actions at once.
package client.java.communication;

import common.board.Board;
import common.board.Cell;
import common.board.Direction;
import common.board.Gold;
import common.player.GoldMiner;
import common.player.Hunter;
import common.player.Player;
import common.player.Spy;

import java.util.ArrayList;

public abstract class ClientGame {

    private Board   board;
    private int     cycleNumber;

    public abstract String getTeamName();

    public abstract void step();

    // Plays the cycles on the board (step(), then the end-of-cycle rules) and returns the gold the team mined
    public int play(Board board, int cycles) {
        int mined  = 0;
        this.board = board;
        for (cycleNumber = 0; cycleNumber < cycles; ++cycleNumber) {
            step();
            mined += board.endCycle();
        }
        return mined;
    }

    public Board getBoard() {
        return board;
    }

    public int getCycleNumber() {
        return cycleNumber;
    }

    public ArrayList<Gold> getGolds() {
        return board.getGolds();
    }

    public ArrayList<Player> getMyPlayers() {
        return myPlayers(Player.class);
    }

    public ArrayList<GoldMiner> getMyGoldMiners() {
        return myPlayers(GoldMiner.class);
    }

    public ArrayList<Hunter> getMyHunters() {
        return myPlayers(Hunter.class);
    }

    public ArrayList<Spy> getMySpies() {
        return myPlayers(Spy.class);
    }

    // the team's living players of a kind; none before a game is played
    private <T extends Player> ArrayList<T> myPlayers(Class<T> kind) {
        ArrayList<T> mine = new ArrayList<>();
        if (board != null)
            for (Player p : board.getPlayers())
                if (kind.isInstance(p) && p.getCell() != null && p.getTeam().getName().equals(getTeamName()))
                    mine.add(kind.cast(p));
        return mine;
    }

    // steps to the ahead cell when it is empty
    protected void move(Player p) {
        if (p.getAheadCell() != null && p.getAheadCell().isEmpty())
            p.setCell(p.getAheadCell());
    }

    protected void rotate(Player p, Direction dir) {
        p.setMovementDirection(dir);
    }

    // kills every player in the line of fire, of either team
    protected void fire(Hunter h) {
        if (!h.canAttack())
            return;
        ArrayList<Cell> killCells = h.getCell().getKillCells(h.getMovementDirection());
        for (Player p : board.getPlayers())
            if (killCells.contains(p.getCell()))
                p.setCell(null);
        h.useShot();
    }
}
