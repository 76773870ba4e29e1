/*
 * Builds and runs the main window of an image animation editor: a null-layout frame holding a file
 * toolbar, a playback toolbar, a drawing-tool toolbar, a scrolling desktop of animation windows, a
 * tab strip, a status bar and a palette. The constructor loads the toolbar icons through one
 * MediaTracker and waits for them before making buttons, then places everything from the screen
 * size. resizeAll places the same components again from the frame's size whenever the frame is
 * resized or restored. Menu items and file toolbar buttons all reach actionPerformed, which
 * dispatches on the action command; the static tool field records the last drawing tool clicked.
 */
package com.fennerio.janimationshop.components;

import com.fennerio.janimationshop.filters.ExtensionFileFilter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

public class AnimationShop implements ActionListener{
	/**
	 * Position of the most recently opened animation window; openImages advances it for each file
	 * and keeps it across calls.
	 */
	int locx=10;
	int locy=10;
	Statusbar st =new Statusbar();
	JFrame frame = new JFrame("JAnimation Shop");
	MediaTracker mt=new MediaTracker(frame);
	JFileChooser jfc;
	String str;
	Dimension screen;
	String openDirectory;
	File[] selectedFiles;
	ExtensionFileFilter filter;
	ExtensionFileFilter filter1;
	ExtensionFileFilter filter2;
	/**
	 * Static, so it is shared by every instance; it holds a toolKeys2 entry, and "arrow" matches
	 * that array's first key.
	 */
	static String tool="arrow";
	Palette pal = new Palette();
	AnimDesktopPane desktop;
	DesktopScrollPane desk = new DesktopScrollPane(frame);
	JMenuBar menuBar = new JMenuBar ();
	JMenu    file     = new JMenu ("File");
	JMenu    edit     = new JMenu ("Edit");
	JMenuItem fmi = new JMenuItem ("New");	  
	JMenuItem fmi1    = new JMenuItem ("Open");
	JMenuItem fmi2    = new JMenuItem ("Preview");
	JMenuItem fmi3    = new JMenuItem ("Save");
	JMenuItem fmi4    = new JMenuItem ("Exit");

	int screenWidth=0;
	int screenHeight=0;
    
   JMenuItem emi = new JMenuItem ("Undo");	  
   JMenuItem emi1 = new JMenuItem ("Redo");
   JMenuItem emi2  = new JMenuItem ("Cut");
   JMenuItem emi3 = new JMenuItem ("Copy");
   JMenuItem emi4 = new JMenuItem ("Paste");   
   
   JOptionPane jop;
   JDialog jdlg;
   
   NewAnim newanim;
   /**
    * True until the first createNew builds the NewAnim dialog; later calls reuse that same dialog.
    */
   boolean newanimone=true;   
   
   InsertEmptyFrames inserte;
   boolean inserteone=true;
   
   FrameProperties frameprop;
   boolean framepropone=true;
   
	JToolBar toolbar= new JToolBar();
	/**
	 * A "-" entry becomes a 5-pixel strut; any other key names both the icon file and the button's
	 * action command, so "New", "Open" and "Save" must match the strings tested in
	 * actionPerformed.
	 */
	String[] toolKeys={"-","New","Open","Save","-","Cut","Copy","Paste","-"};
	Image[] toolimages;
	
	Image[] toolimages1;
	Image[] toolimages2;
	Image[] toolimages3;
	
	JToolBar toolbar1= new JToolBar();
	String[] toolKeys1={"rewind","reverse","slowreverse",
	"pause","slowforward","play","fastforward",
	"-","prevframe","nextframe"};
	
	JToolBar toolbar2= new JToolBar();
	/**
	 * Each key names an icon under resources/icons/draw and becomes the value of tool when its
	 * button is clicked.
	 */
	String[] toolKeys2={"arrow","line","oval","circ",
	"tdoval","tdcirc","rect","sqr","tdrect","tdsqr"};
		
	JPopupMenu popup;
	JMenuItem menuItem;
	JMenuItem menuItem1;
	JMenuItem menuItem2;
	
	AnimTabbedPane jtp;

	/**
	 * Builds the popup menu of per-frame commands; the constructor calls it first.
	 */
	public void menuInit()
	{
		popup=new JPopupMenu();
		menuItem=new JMenuItem("Insert New Frame");		
		popup.add(menuItem);
		menuItem1=new JMenuItem("Delete Frame");	
		popup.add(menuItem1);
		menuItem2=new JMenuItem("Frame Properties");
		popup.add(menuItem2);
	}
	
	/**
	 * Lays out the desk, tab strip, status bar and palette from the current frame size. For a
	 * 1024x768 frame the desk is 956x628, the tab strip sits at y=670, the status bar at y=695 and
	 * the palette at x=949.
	 */
	public void resizeAll()
	{
		int w =  frame.getWidth();
		int h =  frame.getHeight();
		desk.setVisible(false);
		desk.setSize(w - 68, h - 60 - 55 - 25);
		desk.setVisible(true);
		jtp.setVisible(false);
		jtp.setSize(w - 5, 25);
		// The tab strip is 25 pixels tall and sits directly above the status bar, which is placed
		// 73 pixels above the frame's bottom edge.
		jtp.setLocation(-1, h - 73 - 25);
		jtp.setVisible(true);
		st.setVisible(false);
		st.setSize(w - 5, 24);
		st.setLocation(-1, h - 73);
		st.setVisible(true);

		toolbar.setVisible(false);
		toolbar.setVisible(true);
		
		pal.setVisible(false);
		pal.setLocation(w - 75, 52);
		pal.setSize(70, 350);
		pal.setVisible(true);
	}

	/**
	 * Order matters here: icons must finish loading before buttons are built from them, and
	 * desktop must exist before jtp, which is given it, and before the resize listeners that call
	 * resizeAll.
	 */
	public AnimationShop ()
	{   
		    menuInit();
			jop = new JOptionPane();
			jdlg = new JDialog();
			jfc = new JFileChooser();
			jfc.addActionListener(this);
			jfc.addKeyListener(new KeyAdapter(){});
			jfc.setMultiSelectionEnabled(true);
				
				
			//Load the toolbar images
			toolimages = new Image[toolKeys.length];
			toolimages1 = new Image[toolKeys1.length];
			toolimages2 = new Image[toolKeys2.length];
			// A "-" key leaves a null slot in the image array; the button loops test the same
			// keys, so they never read that slot.
			for(int i=0;i<toolKeys.length;i++)
			{
					if(!toolKeys[i].equals("-"))
					{
							// Paths are relative to the working directory.
							toolimages[i]=Toolkit.getDefaultToolkit().getImage("./resources/icons/"+toolKeys[i]+".gif");
							mt.addImage(toolimages[i],0);
					}
			}
			for(int i=0;i<toolKeys1.length;i++)
			{
					if(!toolKeys1[i].equals("-"))
					{
							toolimages1[i]=Toolkit.getDefaultToolkit().getImage("./resources/icons/anim/"+toolKeys1[i]+".gif");
							mt.addImage(toolimages1[i],0);
					}
			}
			for(int i=0;i<toolKeys2.length;i++)
			{
					if(!toolKeys2[i].equals("-"))
					{
							toolimages2[i]=Toolkit.getDefaultToolkit().getImage("./resources/icons/draw/"+toolKeys2[i]+".gif");
							mt.addImage(toolimages2[i],0);
					}
			}
			// Blocks until every icon in tracker group 0 has loaded or failed; an interrupt is
			// swallowed and construction goes on with whatever has loaded.
			try { mt.waitForAll();
									} catch(java.lang.InterruptedException ie){}

			jfc.addKeyListener(new KeyAdapter(){});
			
			//Initialize the file filters for GIF, JPEG and PNG images
				filter=new ExtensionFileFilter("gif","GIF Images");
				filter1=new ExtensionFileFilter(new String[]{"jpg","jpeg"},"JPEG Images");
				filter2=new ExtensionFileFilter("png","PNG Images");
				// Each addChoosableFileFilter call also makes that filter the chooser's active
				// one, so GIF, added last, is selected when the chooser opens.
				jfc.addChoosableFileFilter(filter2);
				jfc.addChoosableFileFilter(filter1);
				jfc.addChoosableFileFilter(filter);
				//Set the mnemonic for the menu items
				file.setMnemonic(KeyEvent.VK_F);
				fmi.setMnemonic(KeyEvent.VK_N);
				fmi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,ActionEvent.CTRL_MASK));
				fmi1.setMnemonic(KeyEvent.VK_O);
				fmi1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK));
				fmi2.setMnemonic(KeyEvent.VK_P);
				fmi2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,ActionEvent.CTRL_MASK));
				fmi3.setMnemonic(KeyEvent.VK_S);
				fmi3.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.CTRL_MASK));
				fmi4.setMnemonic(KeyEvent.VK_E);
				fmi4.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,ActionEvent.CTRL_MASK));

				// A relative path resolved against the working directory; openImages points the
				// chooser here before each Open.
				openDirectory="..\\jproj\\";
				desktop = new AnimDesktopPane(desk);
				jtp=new AnimTabbedPane(desktop,JTabbedPane.BOTTOM,JTabbedPane.SCROLL_TAB_LAYOUT); 
				
				screen=Toolkit.getDefaultToolkit().getScreenSize();
				screenWidth=screen.width;
				screenHeight=screen.height;
		 
		 // With no layout manager every child is placed only by the setSize and setLocation calls
		 // below and in resizeAll.
		 frame.getContentPane ().setLayout (null);
			
			for(int i=0;i<toolKeys.length;i++)
			{
					if(toolKeys[i].equals("-"))
							toolbar.add(Box.createHorizontalStrut(5));
					else
					{
							JButton button=new JButton(new ImageIcon(toolimages[i]));
							toolbar.add(button);
							// The action command is the key itself, which is what actionPerformed
							// compares against.
							button.setActionCommand(toolKeys[i]);
							button.addActionListener(this);
					}
			}
			toolbar.add (Box.createHorizontalGlue ());
			toolbar.setBorderPainted(true);
			
			//Adding menu items			
			file.add(fmi);		
			file.add(fmi1);	
			file.add(fmi2);
			file.add(fmi3);
			file.add(fmi4); 
			menuBar.add (file);      
			fmi.addActionListener (this);
			fmi1.addActionListener (this);
			fmi2.addActionListener(this);
			fmi3.addActionListener (this);
			fmi4.addActionListener (this);			
			
			
			edit.add(emi);
			edit.add(emi1);
			edit.add(emi2);
			edit.add(emi3);
			edit.add(emi4);
			
			menuBar.add(edit);      
			emi.addActionListener (this);
			emi1.addActionListener (this);
			emi2.addActionListener (this);
			emi3.addActionListener (this);
			emi4.addActionListener (this);
			
		//Adding components
			frame.setJMenuBar(menuBar);
			frame.getContentPane ().add (toolbar);
			frame.getContentPane().add(desk);
			frame.getContentPane().add(jtp);
			frame.getContentPane().add(st);
			frame.getContentPane().add(toolbar1);
			frame.getContentPane().add(toolbar2);
			frame.getContentPane().add(pal);
		  
		  // Closing the window ends the JVM; restoring it from an icon reapplies the layout.
		  frame.addWindowListener(new WindowAdapter(){
		  		public void windowClosing(WindowEvent e)
						{
								System.exit(0);
						}
					public void windowDeiconified(WindowEvent e)
							{
								resizeAll();
							}
					});
					
		  frame.addComponentListener(new ComponentListener(){

					public void componentHidden(ComponentEvent e)
							{}
					
					public void componentMoved(ComponentEvent e)
							{}
					
					public void componentResized(ComponentEvent e)
							{
								resizeAll();
							}
					
					public void componentShown(ComponentEvent e)
							{}
					
					});
		// The desktop becomes the scroll pane's view, so its area scrolls inside desk.
		desk.getViewport().add(desktop);
        // Opens at full screen size, which also drives the initial layout below.
        frame.setSize (screenWidth,screenHeight);

		toolbar.setMargin(new Insets(1,1,1,1));
		toolbar.setSize(260,40);
		toolbar.setLocation(10,2);

			for(int i=0;i<toolKeys1.length;i++)
			{
					if(toolKeys1[i].equals("-"))
							toolbar1.add(Box.createHorizontalStrut(5));
					else
							toolbar1.add(new JButton(new ImageIcon(toolimages1[i])));
			}
			toolbar1.add (Box.createHorizontalGlue ());
			toolbar1.setBorderPainted(true);
			// toolbar1 starts 10 pixels after toolbar's 260-pixel width, at x=270, which depends
			// on toolbar.setSize having run first.
			toolbar1.setLocation(toolbar.getWidth()+10,2);
			toolbar1.setMargin(new Insets(1,1,1,1));
			toolbar1.setSize(360,40);

			//Selects the drawing tool and highlights its button
			ActionListener drawToolListener=new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
						tool=e.getActionCommand();
						// The first toolKeys2.length components are its buttons, and the glue
						// follows. A "-" in toolKeys2 would put a strut here, and the JButton cast
						// would fail.
						for(int i=0;i<toolKeys2.length;i++)
								((JButton)toolbar2.getComponentAtIndex(i)).setBackground(Color.lightGray);
						((JButton)e.getSource()).setBackground(new Color(128,192,128));
				}};
			for(int i=0;i<toolKeys2.length;i++)
			{
					if(toolKeys2[i].equals("-"))
							toolbar2.add(Box.createHorizontalStrut(5));
					else
					{
							JButton button=new JButton(new ImageIcon(toolimages2[i]));
							toolbar2.add(button);
							button.setActionCommand(toolKeys2[i]);
							button.addActionListener(drawToolListener);
							button.setOpaque(true);
					}
			}
			toolbar2.add (Box.createHorizontalGlue ());
			toolbar2.setBorderPainted(true);
			// Placed after both earlier toolbars: 260 + 360 + 10 gives x=630.
			toolbar2.setLocation(toolbar.getWidth()+toolbar1.getWidth()+10,2);
			toolbar2.setMargin(new Insets(1,1,1,1));
			toolbar2.setSize(400,40);

			// Same formulas as resizeAll, but driven by the screen size, since the frame was sized
			// to the screen above.
			desk.setSize(screenWidth-68,screenHeight-60-55-25);
			desk.setLocation(0,42);
			st.setSize(screenWidth-5,24);
			st.setLocation(-1,screenHeight-73);
			jtp.setSize(screenWidth-5,25);
			jtp.setLocation(-1,screenHeight-73-25);
			jtp.setVisible(true);
			pal.setLocation(screenWidth-75,42);
			pal.setSize(70,350);

		  frame.setIconImage (new ImageIcon ("./resources/AS.jpg").getImage());
        frame.setVisible (true);
	}

	/**
	 * Also receives the file chooser's own events, since the chooser was given this listener;
	 * commands that match no branch are ignored. Save only opens a dialog when the selected
	 * internal frame reports itself as "animation".
	 */
	public void actionPerformed (ActionEvent e)
	{
		
		if(e.getActionCommand().equals("New"))
				createNew();
		else if(e.getActionCommand().equals("Exit"))
				System.exit(0);
		else if(e.getActionCommand().equals("Open"))
				openImages();
		 else if(e.getActionCommand().equals("Preview"))
				showPreview();
		else if(e.getActionCommand().equals("Save") && desktop.getSelectedFrame()!=null
				&& desktop.getSelectedFrame().toString().equals("animation"))
				if(jfc.showSaveDialog(frame)==JFileChooser.APPROVE_OPTION)
						saveImage();
	} 	

	 /**
	  * Centres the dialog on the screen each time; on a 1280x1024 screen a 300x200 dialog lands at
	  * (490, 412).
	  */
	 public void createNew()
	    {
		 if(newanimone)
		 {
				 newanim = new NewAnim(this,true);
				 newanim.setVisible(false);
				 newanimone=false;
		 }
		 newanim.setLocation(screenWidth/2 - newanim.getWidth()/2,
															 screenHeight/2-newanim.getHeight()/2);
		 newanim.setVisible(true);
	    }
	    
	 /**
	  * The status message is shown even when no animation window is selected.
	  */
	 public void showPreview()
	 {
		 JInternalFrame selectedFrame=desktop.getSelectedFrame();
		 if(selectedFrame!=null && selectedFrame.toString().equals("animation"))
				 ((AnimationFrame)selectedFrame).showPreview();
		 st.showStatus("Preview",frame.getIconImage());
	 }
	    
	 /**
	  * Expects a selected frame and a chosen file; actionPerformed checks the frame and calls this
	  * only after the save dialog is approved.
	  */
	 public void saveImage()
	    {
		 JInternalFrame selectedFrame=desktop.getSelectedFrame();
		 if(selectedFrame.toString().equals("animation"))
				 ((AnimationFrame)selectedFrame)
				 							.saveImage(jfc.getSelectedFile().getAbsolutePath());
	    }

	 /**
	  * Opens each chosen file as its own 320x200 animation window, cascading them 20 pixels apart.
	  * Starting from (10,10) windows go to (30,30), (50,50) up to (310,310); the next lands at
	  * (10,10) and the cascade repeats.
	  */
	 public void openImages()
		 {
				jfc.setCurrentDirectory(new File(openDirectory));
				if(jfc.showOpenDialog(frame)==JFileChooser.APPROVE_OPTION)
				{
						selectedFiles=jfc.getSelectedFiles();
						if(selectedFiles.length>0)
						{
								for(int i=0; i<selectedFiles.length;i++)
								{
										String str =selectedFiles[i].getAbsolutePath();
										AnimationFrame it=
											new AnimationFrame(selectedFiles[i].getName(),true,true,true,true,10,str,desktop,this);
											desktop.add(it);
										it.setSize(320,200);
												//Cascade new frames, restarting at the top left corner
												if(locy>=300){locy=10;locx=10;}
												else  {locy+=20;locx+=20;}
														it.setLocation(locx,locy);			
														it.setVisible(true);
								}
						}
				}
		 }
	 
	/**
	 * All setup, including showing the frame, happens in the constructor.
	 */
	public static void main (String args[])
	{   	    
		new AnimationShop();
	}
}
