/*
 * Opens the node property form for nodes of the flow in example/data.json through Main and checks
 * the reference combo, the mapping rows, renaming, and the entity kept between opens.
 */
package kd.ai.gai.example;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.entity.datamodel.IBillModel;

class NodeFormTest {
    static final String OPEN = "open kd.ai.gai.example.LlmNodeSetPlugin ";

    @BeforeEach
    void start() throws Exception {
        Main.start("example/data.json");
    }

    static IBillModel model() {
        return Main.view.getModel();
    }

    @Test
    void openListsEarlierOutputsAndLoadsMappings() {
        // Node 2 may reference only node 1's output, so the combo holds one item; its first input
        // row maps to 1:question and its second row has no reference.
        assertEquals("refparam combo [Start.question=1:question]", AssistantTest.run(OPEN + 2));
        assertEquals("Model", model().getValue("name"));
        assertEquals("1:question", model().getValue("refparam", 0));
        assertNull(model().getValue("refparam", 1));
        assertFalse(model().getDataChanged());
    }

    @Test
    void renameAndBlankNameReverted() {
        // A blank name is refused with a tip and the name stays Ask, and the rename reaches the
        // shared flow, so node 3 then sees Ask.answer.
        String out = AssistantTest.run(OPEN + 2, "set name Ask", "set name");
        assertEquals("Ask", model().getValue("name"));
        assertTrue(out.contains("tip 名称不能为空"));
        assertTrue(AssistantTest.run(OPEN + 3).contains("Start.question=1:question, Ask.answer=2:answer"));
    }

    @Test
    void deleteRowMakesDirtyAndCloseKeepsEntity() {
        // Deleting a row marks the model changed.
        AssistantTest.run(OPEN + 2, "delrow inputs 0");
        assertTrue(model().getDataChanged());
        // Node 2's edited entity survives opening node 3 and reopening node 2, keeping its one
        // remaining row.
        AssistantTest.run("set refparam 1:question 0", OPEN + 3, OPEN + 2);
        assertEquals(1, model().getEntryRowCount("inputs"));
        assertEquals("1:question", model().getValue("refparam", 0));
    }
}
