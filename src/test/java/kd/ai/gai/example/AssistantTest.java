/*
 * Drives the assistant configuration form through Main's command interpreter, with
 * example/data.json reloaded before each test. The run helper feeds command lines in order and
 * returns everything written to the output buffer, joined by newlines, so assertions match on
 * message text. Tests then inspect Main.view's model and the data store directly.
 */
package kd.ai.gai.example;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormView;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

class AssistantTest {
    static final String OPEN = "open kd.ai.gai.plugin.GaiAssistantConfigPlugin";
    /**
     * Events sent as if from the gpt_skill control; the action name and JSON payload follow.
     */
    static final String EVENT = "event gpt_skill ";

    @BeforeEach
    void start() throws Exception {
        Main.start("example/data.json");
    }

    static String run(String... lines) {
        // Clearing first means only these lines' output is returned.
        FormView.OUT.clear();
        for (String line : lines) {
            Main.run(line);
        }
        return String.join("\n", FormView.OUT);
    }

    @Test
    void openLoadsDefaultAssistantAndReplacesRelativePicture() {
        String out = run(OPEN);
        // The default assistant is record 10000, its relative picture comes back prefixed with the
        // local server address, and loading leaves the form clean.
        assertEquals(10000L, Main.view.getModel().getValue("id"));
        assertTrue(Main.view.getModel().getValue("picture").toString().startsWith("http://localhost:8080/"));
        assertFalse(Main.view.getModel().getDataChanged());
        assertTrue(out.contains("enable false switch_voice,picture") && out.contains("\"slideEnv\":\"ASSISTANT\""), out);
        DynamicObject assistant = DataStore.query("gai_assistant")[0];
        // An absolute picture URL is kept unchanged.
        assistant.set("picture", "http://cdn/a.png");
        DataStore.save("gai_assistant", assistant);
        run(OPEN);
        assertEquals("http://cdn/a.png", Main.view.getModel().getValue("picture"));
        // With no assistant rows, opening fails with the gai.assistant.none code.
        DataStore.delete("gai_assistant");
        assertTrue(run(OPEN).contains("KDBizException: gai.assistant.none"));
    }

    @Test
    void saveGoesThroughSkillControl() {
        run(OPEN);
        // Save does not write directly: it first asks the skill control for its list, and the
        // control's doSaveSkillList reply then saves and starts a new chat context.
        assertEquals("gpt_skill {\"action\":\"preSaveSkillList\"}", run("save"));
        assertTrue(run(EVENT + "doSaveSkillList {\"skillList\":[{\"id\":\"202\",\"type\":\"PROCESS\"},{\"id\":\"102\"}]}").contains("newContext"));
        assertEquals(2, DataStore.query("gai_assistant_skill").length);
        assertEquals("202", DataStore.query("gai_assistant_skill")[0].get("skillid"));
        assertEquals("Hello\nI help.", DataStore.query("gai_assistant", new QFilter("id", "=", 10000))[0].get("introduce"));
        // A second save only sends the request again and reports no save.
        assertFalse(run("save").contains("saved"));
    }

    @Test
    void addAgentsAndProcesses() {
        run(OPEN);
        String out = run(EVENT + "doAddAgent {\"skillIdList\":[101]}");
        // doAddAgent opens a bos_listf7 list 1200px wide with the current ids preselected, and
        // closing it with no ids outputs nothing.
        assertTrue(out.contains("\"formId\":\"bos_listf7\"") && out.contains("\"selectedRows\":[101]") && out.contains("\"width\":\"1200px\""), out);
        assertEquals("", run("close"));
        out = run(EVENT + "doAddAgent {\"skillIdList\":[]}", "close 101 102");
        assertTrue(out.contains("\"id\":\"101\"") && out.contains("Translator") && out.contains("AGENT"), out);
        // doAddProcess goes to gai_process, and only the chosen id 201 comes back, so Expense is
        // absent.
        out = run(EVENT + "doAddProcess {\"skillIdList\":[]}", "close 201");
        assertTrue(out.contains("gai_process") && out.contains("Leave") && out.contains("PROCESS") && !out.contains("Expense"), out);
    }

    @Test
    void tempSkillListAndOtherEvents() {
        run(OPEN);
        // The temp list starts as the stored skills and is replaced by saveTempSkillList;
        // doNotSaveSkillList prints its msg as an error, an unknown gpt_skill action raises
        // IllegalArgumentException, and events to gpt_chat produce no output.
        assertTrue(run(EVENT + "getTempSkillList {}").contains("Writer"));
        String out = run(EVENT + "saveTempSkillList {\"skillList\":[{\"name\":\"Leave\"}]}", EVENT + "getTempSkillList {}");
        assertTrue(out.contains("Leave") && !out.contains("Writer"), out);
        assertEquals("error bad", run(EVENT + "doNotSaveSkillList {\"msg\":\"bad\"}"));
        assertTrue(run(EVENT + "nothing {}").contains("IllegalArgumentException"));
        assertEquals("", run("event gpt_chat nothing {}"));
    }

    @Test
    void chatFormsOpenWithSession() {
        // Each chat form is paired with a string expected in its init output, and each open must
        // also echo that view's session id and the skill Writer.
        for (String form : new String[]{"GaiAssistantPlugin \"init\"", "GaiAssistantEmbeddedPlugin \"BOS_EMBEDDED\"", "GaiAssistantConversationPlugin \"CUSTOM\""}) {
            String out = run("open kd.ai.gai.plugin." + form.split(" ")[0]);
            assertTrue(out.contains(form.split(" ")[1]) && out.contains(Main.view.getPageCache().get("chatSessionId")) && out.contains("Writer"), out);
        }
    }
}
