/*
 * Modal dialog that inserts a chosen number of new frames into an animation's frame list and then
 * renumbers every frame. setVisible(boolean, AnimationImage) must be called first: it stores the
 * target animation in ai and limits the insert position by the current list size. OK passes the
 * three field values to insertFrame. insertFrame builds each new AnimationPanel from the blank
 * image scaled to the canvas, or from the image buffer of the frame just before the insertion
 * point, and puts it into ai.parent.p. It then rebuilds the parent's children from that list.
 */
package com.fennerio.janimationshop.components;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class InsertEmptyFrames extends JDialog {
    JPanel jPanel1 = new JPanel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();

    AnimTextField nframes = new AnimTextField();
    AnimTextField before = new AnimTextField();
    AnimTextField delay = new AnimTextField();

    JButton ok = new JButton();
    JButton cancel = new JButton();
    JButton help = new JButton();

    JRadioButton blank = new JRadioButton();
    JRadioButton carry = new JRadioButton();

    /**
     * Target animation; it stays null until the two-argument setVisible runs, and insertFrame
     * reads it on every call.
     */
    AnimationImage ai;
    ButtonGroup bg = new ButtonGroup();
    public InsertEmptyFrames(AnimationShop p, boolean modal) {
        super(p.frame, true);
        getContentPane().setLayout(null);
        this.setSize(new Dimension(352, 320));

        jPanel1.setBounds(new Rectangle(17, 207, 318, 66));
        jLabel3.setText("Number of frames:");
        jLabel3.setBounds(new Rectangle(15, 38, 114, 28));
        jLabel4.setBounds(new Rectangle(15, 98, 114, 28));
        jLabel5.setBounds(new Rectangle(15, 148, 114, 28));
        nframes.setBounds(new Rectangle(132, 34, 115, 40));
        before.setBounds(new Rectangle(132, 92, 115, 40));
        delay.setBounds(new Rectangle(132, 150, 115, 40));
        nframes.setMaximum(1024);
        delay.setMaximum(Short.MAX_VALUE);
        // setVisible(boolean, AnimationImage) replaces this bound with the frame count plus one
        // each time the dialog is opened that way.
        before.setMaximum(1);
        ok.setText("OK");
        ok.setBounds(new Rectangle(260, 46, 75, 30));
        cancel.setBounds(new Rectangle(260, 96, 75, 30));
        help.setBounds(new Rectangle(260, 146, 75, 30));
        ButtonGroup p1 = new ButtonGroup();
        blank.setText("Blank to Canvas color");
        blank.setBounds(new Rectangle(14, 17, 196, 20));
        carry.setBounds(new Rectangle(15, 38, 282, 20));
        carry.setText("Carry forward contents of preceding frame");
        p1.add(blank);
        p1.add(carry);
        help.setText("Help");
        cancel.setText("Cancel");
        jLabel5.setText("Frame delay time:");
        jLabel4.setText("Insert before frame:");
        jPanel1.setLayout(null);
        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Contents of new frames"));
        this.getContentPane().add(jPanel1, null);
        jPanel1.add(blank, null);
        jPanel1.add(carry, null);
        this.getContentPane().add(jLabel3, null);
        this.getContentPane().add(jLabel4, null);
        this.getContentPane().add(jLabel5, null);
        this.getContentPane().add(nframes, null);
        this.getContentPane().add(before, null);
        this.getContentPane().add(delay, null);
        this.getContentPane().add(ok, null);
        this.getContentPane().add(cancel, null);
        this.getContentPane().add(help, null);
        // Blank is the starting choice, so unless the user picks carry, new frames start from the
        // blank image.
        blank.setSelected(true);
        bg.add(blank);
        bg.add(carry);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
//here u insert new frames by given param
                insertFrame(nframes.getValue(), before.getValue(), delay.getValue());
                InsertEmptyFrames.this.setVisible(false);
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
//here u cancel the operation
                InsertEmptyFrames.this.setVisible(false);
            }
        });
    }

    /**
     * Frame positions are 1-based while ai.parent.p is 0-based, so frame i goes to index i-1. With
     * 3 frames, f=2 and d=2, the panels for 2 and 3 go to indices 1 and 2, and old frame 2 becomes
     * frame 4. Index d-2 holds the frame before the insertion point and never moves, because every
     * insert lands at index d-1 or later.
     */
    public void insertFrame(int f, int d, int e) {
//f is the number of frames, d is the position before which 'f' frames
//should be added and e is the frame delay

        if (ai.parent.p.size() >= d)
            for (int i = d; i < d + f; i++) {
                // Each new frame starts as the blank image scaled to the canvas size; the carry
                // case below replaces this panel.
                AnimationPanel ap = new AnimationPanel(ai.parent, getToolkit().getImage("resources/blank.gif").getScaledInstance(ai.parent.getCanvasWidth(), ai.parent.getCanvasHeight(), 0), i, e, true);
                // Frames inserted before frame 1 have no preceding frame, so they stay blank.
                if (d > 1) {
                    if (carry.isSelected()) {
//add existing contents from the frame before the insertion point
                        AnimationPanel upap = (AnimationPanel) ai.parent.p.get(d - 2);
                        // The panel is built from the preceding frame's buff, so every frame
                        // inserted in this call starts from the same source image.
                        ap = new AnimationPanel(ai.parent, upap.ji.buff, i, e, true);
                    }
                }
                ai.parent.p.add(i - 1, ap);
                ai.parent.nframes++;
            }
        else
            for (int i = d; i < d + f; i++) {
                // This branch runs when d is past the last frame, which setVisible allows up to
                // size plus one, so the new frames are appended at the end.
                AnimationPanel ap = new AnimationPanel(ai.parent, getToolkit().getImage("resources/blank.gif").getScaledInstance(ai.parent.getCanvasWidth(), ai.parent.getCanvasHeight(), 0), i, e, true);
                // Frame 1 has no earlier frame to carry from, so it keeps the blank image.
                if (i > 1) {
                    if (i >= d && i < d + f && carry.isSelected()) {
//if inserting multiple frames in sequence, each carries the frame before the insertion point
                        AnimationPanel upap = (AnimationPanel) ai.parent.p.get(d - 2);
                        // p.get(d-2) is the last frame that existed before this call; with 4
                        // frames and d=5 it is index 3.
                        ap = new AnimationPanel(ai.parent, upap.ji.buff, i, e, true);
                    }
                }
                ai.parent.p.add(i - 1, ap);
                ai.parent.nframes++;
            }
        // The parent's children are cleared and re-added in list order, so the displayed order
        // matches ai.parent.p after the inserts.
        ai.parent.removeAll();
        for (int i = 0; i < ai.parent.p.size(); i++)
            try {
                AnimationPanel p = (AnimationPanel) ai.parent.p.get(i);
                ai.parent.add(p);
                // Every frame after the insertion point has shifted by f, so all frames are
                // renumbered from 1 and redrawn.
                p.ji.fnum = i + 1;
                p.ji.updateFrame();
            } catch (Exception jy) {
            }

        this.setVisible(false);
    }

    /**
     * The dialog must be opened through this overload. It binds the target animation and limits
     * the insert position to 1 through frame count plus one, so frames can also be appended after
     * the last one.
     */
    public void setVisible(boolean b, AnimationImage ai) {
//find actually how many frames r present and then set visible fn
//here i add a dependency.. that all frames are present retrieved in proper order
        this.ai = ai;
        before.setMaximum(this.ai.parent.p.size() + 1);
        nframes.setMinimum(1);
        before.setMinimum(1);
        this.setVisible(b);
    }
}
