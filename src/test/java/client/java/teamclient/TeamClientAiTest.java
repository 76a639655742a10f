package client.java.teamclient;

import common.board.Board;
import common.board.Cell;
import common.board.Direction;
import common.player.Player;

import server.GameServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class TeamClientAiTest {

    // Board for TRIO from map rows
    private static Board board(String... rows) {
        return new Board(List.of(rows), "TRIO");
    }

    // What the runnable prints
    private static String output(Runnable run) {
        PrintStream             out    = System.out;
        ByteArrayOutputStream   buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    void playsAGameFromAMapFileAndReportsEachCycle(@TempDir Path dir) throws Exception {
        Path    map  = Files.writeString(dir.resolve("map.txt"), "M1.\n...\n");
        String  text = output(() -> {
            try {
                GameServer.main(new String[] {map.toString(), "3"});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        assertTrue(text.contains("----------2---"));
        assertTrue(text.contains("Dangerous cells:"));
        assertTrue(text.contains("is assigned to player in row: 0, column: 0"));
        assertTrue(text.endsWith("Team TRIO mined 1 gold in 3 cycles\n"));
    }

    @Test
    void minersMineEachSeenGoldAndTakeNewGoldWhenItIsMinedOut() {
        Board board = board(".3...", "..M.1");

        // the 1 first, then the 3, staying on it for its three units
        assertEquals(4, new TeamClientAi().play(board, 10));
        assertTrue(board.getGolds().isEmpty());
    }

    @Test
    void playersExploreUntilNothingIsUnknown() {
        Board board = board("..............", "S.............", "..............");

        assertTrue(board.toString().contains("?"));
        new TeamClientAi().play(board, 25);
        assertFalse(board.toString().contains("?"));

        // facing right, the spy takes the nearer unknown ahead, then turns back without a failed step
        Board        row = board(".......S...");
        Player       spy = row.getPlayers().get(0);
        TeamClientAi ai  = new TeamClientAi();
        ai.play(row, 1);
        assertEquals(8, spy.getCell().getColumnNumber());
        assertFalse(output(() -> ai.play(row, 6)).contains("failed to move"));
    }

    @Test
    void huntersFireAtEnemiesAheadButNotThroughTeamMates() {
        Board   open    = board("H.m");
        Player  enemy   = open.getPlayers().get(1);
        new TeamClientAi().play(open, 1);
        assertNull(enemy.getCell());

        Board   blocked = board("#####", "H.S.m", "#####");
        Player  shield  = blocked.getPlayers().get(1);
        enemy           = blocked.getPlayers().get(2);
        new TeamClientAi().play(blocked, 1);
        assertNotNull(enemy.getCell());
        assertNotNull(shield.getCell());
    }

    @Test
    void playersNeverStepIntoAnEnemyHuntersLineOfFire() {
        Board        board = board(".S.", "...", "h..", "...", "...", "...");
        TeamClientAi ai    = new TeamClientAi() {
            @Override
            public void step() {
                super.step();
                for (Player p : getMyPlayers())
                    assertFalse(getBoard().isDangerous(p.getCell()), p + " is in the line of fire");
            }
        };

        assertTrue(board.isDangerous(board.getCells()[2][1]));
        ai.play(board, 12);
    }

    @Test
    void withNothingToDoPlayersTurnToAFreeNeighbourAndWander() {
        Board       board   = board("###", "#S#", "#.#");
        Player      spy     = board.getPlayers().get(0);
        Set<Cell>   visited = new HashSet<>();
        TeamClientAi ai     = new TeamClientAi() {
            @Override
            public void step() {
                super.step();
                visited.add(spy.getCell());
            }
        };

        ai.play(board, 1);
        assertEquals(Direction.DOWN, spy.getMovementDirection());
        ai.play(board, 20);
        assertEquals(2, visited.size());
    }

    @Test
    void aBlockedStepIsRetriedOnceThenThePathIsDroppedAndPlannedAgain() {
        String text = output(() -> new TeamClientAi().play(board("2sM"), 5));

        assertEquals(2, count(text, "failed to move"));
        assertEquals(2, count(text, "is assigned to player"));
    }
}
