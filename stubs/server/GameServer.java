// Stand-in for the game's server: loads a map, plays TeamClientAi on it cycle by cycle and prints the result.
package server;

import client.java.teamclient.TeamClientAi;

import common.board.Board;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class GameServer {

    // args: <map file> [cycles]
    public static void main(String[] args) throws IOException {
        TeamClientAi    ai     = new TeamClientAi();
        int             cycles = args.length > 1 ? Integer.parseInt(args[1]) : 60;
        int             gold   = ai.play(new Board(Files.readAllLines(Path.of(args[0])), ai.getTeamName()), cycles);

        System.out.println("Team " + ai.getTeamName() + " mined " + gold + " gold in " + cycles + " cycles");
    }
}
